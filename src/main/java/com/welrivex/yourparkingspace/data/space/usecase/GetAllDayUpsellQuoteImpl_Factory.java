/*
 * Builds a GetAllDayUpsellQuoteImpl from a BookSpacesApi and a CoroutineDispatcher, both fetched
 * from providers on each get call.
 */
package com.welrivex.yourparkingspace.data.space.usecase;

import com.welrivex.yourparkingspace.data.space.api.BookSpacesApi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAllDayUpsellQuoteImpl_Factory implements Factory<GetAllDayUpsellQuoteImpl> {
  private final Provider<BookSpacesApi> bookSpacesApiProvider;
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // The two providers have different types, so they cannot be swapped silently. The dispatcher
  // passed here is the one the use case switches to for its network call.
  public GetAllDayUpsellQuoteImpl_Factory(Provider<BookSpacesApi> bookSpacesApiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.bookSpacesApiProvider = bookSpacesApiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetAllDayUpsellQuoteImpl get() {
    return newInstance(bookSpacesApiProvider.get(), ioDispatcherProvider.get());
  }

  public static GetAllDayUpsellQuoteImpl_Factory create(Provider<BookSpacesApi> bookSpacesApiProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetAllDayUpsellQuoteImpl_Factory(bookSpacesApiProvider, ioDispatcherProvider);
  }

  // Argument order matches the Kotlin constructor: the API first, then the IO dispatcher.
  public static GetAllDayUpsellQuoteImpl newInstance(BookSpacesApi bookSpacesApi, CoroutineDispatcher ioDispatcher) {
    return new GetAllDayUpsellQuoteImpl(bookSpacesApi, ioDispatcher);
  }
}
