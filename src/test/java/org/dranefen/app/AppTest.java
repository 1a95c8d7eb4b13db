package org.dranefen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context app = RuntimeEnvironment.getApplication();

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
    app.getColor(R.color.iconBackground);
  }

  @Test
  public void appTheme() {
    TypedArray a = theme(R.style.AppTheme, android.R.attr.editTextBackground, android.R.attr.colorPrimary);
    assertEquals(R.drawable.rn_edit_text_material, a.getResourceId(0, 0));
    assertEquals(app.getColor(R.color.colorPrimary), a.getColor(1, 0));
  }
}
