/*
 * Declares a single injection method that takes a LanguageActivity instance.
 */
package com.lorvotro.screencast.ui.leaguage;

public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
