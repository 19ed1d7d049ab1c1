/*
 * Declares a single injection method that takes a HomeActivity instance.
 */
package com.lorvotro.screencast.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
