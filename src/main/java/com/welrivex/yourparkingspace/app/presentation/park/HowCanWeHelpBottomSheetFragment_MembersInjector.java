/*
 * Dagger's members injector for HowCanWeHelpBottomSheetFragment: it fills the fragment's
 * configManager field from a Provider. Dagger builds it through create, then calls injectMembers
 * on the fragment, and that call delegates to the static injectConfigManager.
 */
package com.welrivex.yourparkingspace.app.presentation.park;

import com.welrivex.yourparkingspace.domain.config.ConfigManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class HowCanWeHelpBottomSheetFragment_MembersInjector implements MembersInjector<HowCanWeHelpBottomSheetFragment> {
  private final Provider<ConfigManager> configManagerProvider;

  public HowCanWeHelpBottomSheetFragment_MembersInjector(Provider<ConfigManager> configManagerProvider) {
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<HowCanWeHelpBottomSheetFragment> create(
      Provider<ConfigManager> configManagerProvider) {
    return new HowCanWeHelpBottomSheetFragment_MembersInjector(configManagerProvider);
  }

  @Override
  public void injectMembers(HowCanWeHelpBottomSheetFragment instance) {
    // get() runs on every injectMembers call, so each fragment receives whatever ConfigManager the
    // provider supplies at that time.
    injectConfigManager(instance, configManagerProvider.get());
  }

  @InjectedFieldSignature("com.welrivex.yourparkingspace.app.presentation.park.HowCanWeHelpBottomSheetFragment.configManager")
  public static void injectConfigManager(HowCanWeHelpBottomSheetFragment instance,
      ConfigManager configManager) {
    // This is a direct field write, so HowCanWeHelpBottomSheetFragment.configManager has to stay
    // non-private.
    instance.configManager = configManager;
  }
}
