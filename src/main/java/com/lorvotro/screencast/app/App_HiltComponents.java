/*
 * Declares the dependency-injection component tree for the app, from the root SingletonC down to
 * ViewWithFragmentC. Each nested scope type is a subcomponent with its own Builder. A matching
 * builder module lists that subcomponent and binds its Builder to the Hilt builder interface.
 * Installing that module in a parent is what makes it the child's parent: SingletonC over
 * ActivityRetainedC and ServiceC, ActivityRetainedC over ActivityC and ViewModelC, ActivityC over
 * FragmentC and ViewC, and FragmentC over ViewWithFragmentC. The components implement injector and
 * entry-point interfaces, which is how App, the activities and the Hilt managers reach them.
 */
package com.lorvotro.screencast.app;

import com.lorvotro.screencast.ui.audio_screen.AudioActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.audio_screen.AudioViewModel_HiltModules;
import com.lorvotro.screencast.ui.audio_screen.audio_preview.AudioPreviewActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.faq.FaqActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.home.HomeActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.home.HomeViewModel_HiltModules;
import com.lorvotro.screencast.ui.leaguage.LanguageActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.photo_screen.PhotoActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.photo_screen.PhotoViewModel_HiltModules;
import com.lorvotro.screencast.ui.premium.PremiumActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.preview_photo.PreviewPhotoActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.preview_photo.PreviewPhotoViewModel_HiltModules;
import com.lorvotro.screencast.ui.setting.SettingActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.video_screen.VideoActivity_GeneratedInjector;
import com.lorvotro.screencast.ui.video_screen.VideoViewModel_HiltModules;
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * The private constructor blocks instances; the class only groups the nested component and
   * module types.
   */
  private App_HiltComponents() {
  }

  /**
   * The deepest leaf of the tree, reached only from FragmentC through
   * ViewWithFragmentCBuilderModule; with no modules of its own it sees only bindings inherited
   * from its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending ViewWithFragmentComponentBuilder lets ViewWithFragmentCBuilderModule expose this
     * Builder under that interface type, which is the type the fragment-side entry point hands
     * out.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created from ActivityC; installing ViewWithFragmentCBuilderModule makes it the parent of
   * ViewWithFragmentC, and its entry-point interfaces give fragments the default view model
   * factories and the builder for views tied to a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, separate from ViewWithFragmentC even though
   * both carry the same view scope, so views outside a fragment use this one.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built from ActivityRetainedC through ViewModelCBuilderModule and holds the BindsModule of each
   * of the five view models; a new view model needs its BindsModule here and its KeyModule in
   * ActivityRetainedC, or the factory cannot create it.
   */
  @Subcomponent(
      modules = {
          AudioViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          PhotoViewModel_HiltModules.BindsModule.class,
          PreviewPhotoViewModel_HiltModules.BindsModule.class,
          VideoViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One component injects all eleven activities because it implements each activity's injector
   * interface; an activity added without its interface here cannot be injected, and the two
   * builder modules make it the parent of FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements AudioActivity_GeneratedInjector, AudioPreviewActivity_GeneratedInjector, FaqActivity_GeneratedInjector, HomeActivity_GeneratedInjector, LanguageActivity_GeneratedInjector, PhotoActivity_GeneratedInjector, PremiumActivity_GeneratedInjector, PreviewPhotoActivity_GeneratedInjector, SettingActivity_GeneratedInjector, VideoActivity_GeneratedInjector, VideoPreviewActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of ActivityC and ViewModelC, so activities and view models share its retained scope;
   * the view model KeyModules listed here pair one to one with the BindsModules in ViewModelC, and
   * the lifecycle module and entry point expose its retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AudioViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          PhotoViewModel_HiltModules.KeyModule.class,
          PreviewPhotoViewModel_HiltModules.KeyModule.class,
          VideoViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, with no modules of its own, so services get
   * only singleton-level bindings.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root is the only type marked as a full component rather than a subcomponent; implementing
   * App_GeneratedInjector makes it the injector for App, and ApplicationContextModule places the
   * application context where every descendant can read it.
   */
  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Each builder module here follows one pattern: the subcomponents attribute declares the child,
   * and the single bind method maps the child's concrete Builder onto the builder interface that
   * the parent's users request.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Binding the Builder instead of building the child here lets callers create fresh
     * ViewWithFragmentC instances on demand, one per request.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentBuilder resolves to FragmentC.Builder, so asking ActivityC for it yields a
     * new fragment component each time.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Makes ViewComponentBuilder available inside ActivityC, backed by ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Lets ActivityRetainedC produce a new ViewModelC through ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Gives ActivityRetainedC the ActivityComponentBuilder that ActivityComponentManager asks for
     * through the entry point on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in SingletonC, so the retained component builder is requested through SingletonC's
     * entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets SingletonC hand ServiceComponentManager a builder for a new ServiceC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
