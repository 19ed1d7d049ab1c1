package com.lorvotro.screencast.app;

/**
 * An generated entry point for injection dependencies into this class into the correct generated component. This
 * is an implementation detail of {@link dagger.hilt.android.AndroidEntryPoint}-annotated types and should not
 * be used outside of internal {@link dagger.hilt} code.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
