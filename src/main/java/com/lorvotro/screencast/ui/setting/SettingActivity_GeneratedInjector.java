/*
 * Declares a single injection method that takes a SettingActivity instance.
 */
package com.lorvotro.screencast.ui.setting;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
