/*
 * Dagger factory for RecentSearchRepository. get() takes the AppDatabase from its provider, and
 * the module builds RecentSearchRepositoryImpl on that database's recent-search DAO.
 */
package com.welrivex.yourparkingspace.di;

import com.welrivex.yourparkingspace.app.domain.repos.RecentSearchRepository;
import com.welrivex.yourparkingspace.data.database.AppDatabase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppServicesModule_RecentSearchRepositoryFactory implements Factory<RecentSearchRepository> {
  private final AppServicesModule module;
  // Resolved per call, so the database is not touched until get() runs.
  private final Provider<AppDatabase> appDatabaseProvider;

  public AppServicesModule_RecentSearchRepositoryFactory(AppServicesModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public RecentSearchRepository get() {
    // The module method carries no scope, so each call here returns a new repository, each
    // wrapping a DAO from the AppDatabase passed in.
    return recentSearchRepository(module, appDatabaseProvider.get());
  }

  public static AppServicesModule_RecentSearchRepositoryFactory create(AppServicesModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new AppServicesModule_RecentSearchRepositoryFactory(module, appDatabaseProvider);
  }

  public static RecentSearchRepository recentSearchRepository(AppServicesModule instance, AppDatabase appDatabase) {
    // Null results are refused with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.recentSearchRepository(appDatabase));
  }
}
