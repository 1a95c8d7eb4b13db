/*
 * Robolectric tests that load the built app's resources through the test application context and
 * check their values. They cover the manifest's label, icons and theme, theme attributes, resource
 * names, splash, notification and dev-server settings, and bundled assets. Tests share only the
 * context and the theme helper, so they can run in any order.
 */
package org.dranefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

  /**
   * Builds a fresh theme with the style applied (force true overrides existing values), so the
   * returned array's index i holds the value for attrs[i].
   */
  private TypedArray theme(int style, int... attrs) {
    Resources.Theme theme = app.getResources().newTheme();
    theme.applyStyle(style, true);
    return theme.obtainStyledAttributes(attrs);
  }

  @Test
  public void launcherIdentity() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("Dranefen", app.getString(info.labelRes));
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
    assertNotNull(app.getDrawable(R.mipmap.ic_launcher_foreground));
    assertNotNull(app.getDrawable(R.drawable.ic_launcher_background));
    // Asserts nothing directly, but it throws if the colour resource cannot be resolved, which
    // fails the test.
    app.getColor(R.color.iconBackground);
  }

  @Test
  public void appTheme() {
    TypedArray a = theme(R.style.AppTheme, android.R.attr.editTextBackground, android.R.attr.colorPrimary);
    // Index 0 corresponds to editTextBackground and index 1 to colorPrimary, following the order
    // passed to the helper.
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(0, 0));
    assertEquals(app.getColor(R.color.colorPrimary), a.getColor(1, 0));
  }

  @Test
  public void idsKeepTheirValues() throws Exception {
    // Walks every nested resource-type class of R and checks that each ID resolves back to its own
    // package, type and entry name.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // Style field names replace dots with underscores, so Theme_App_SplashScreen must be
        // compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("org.dranefen.app:" + type.getSimpleName() + "/" + name, app.getResources().getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void splashScreen() {
    TypedArray a = theme(R.style.Theme_App_SplashScreen, android.R.attr.windowSplashScreenBackground, android.R.attr.windowSplashScreenAnimatedIcon);
    assertEquals(app.getColor(R.color.splashscreen_background), a.getColor(0, 0));
    assertEquals(R.drawable.splashscreen_logo, a.getResourceId(1, 0));
    assertEquals("contain", app.getString(R.string.expo_splash_screen_resize_mode));
  }

  @Test
  public void notificationIcon() {
    assertTrue(app.getDrawable(R.drawable.notification_icon) instanceof BitmapDrawable);
    assertEquals(0xff023c69, app.getColor(R.color.notification_icon_color));
  }

  @Test
  public void devServerAddress() {
    assertEquals("localhost", app.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, app.getResources().getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void runtimeAndServiceConfig() {
    assertEquals("1.0.0", app.getString(R.string.expo_runtime_version));
    assertEquals("dranefen-placeholder", app.getString(R.string.project_id));
  }

  @Test
  public void bundledAssets() throws Exception {
    assertNotNull(app.getDrawable(R.drawable.assets_wicomilogo));
    assertNotNull(app.getDrawable(R.drawable.node_modules_exporouter_assets_sitemap));
    // Opening and closing the stream only proves the raw resource exists.
    app.getResources().openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons).close();
    try (InputStream keep = app.getResources().openRawResource(R.raw.keep)) {
      // Reads the whole keep resource with the platform default charset and checks that it
      // contains the drawable name pattern.
      assertTrue(new String(keep.readAllBytes()).contains("@drawable/node_modules_*"));
    }
  }
}
