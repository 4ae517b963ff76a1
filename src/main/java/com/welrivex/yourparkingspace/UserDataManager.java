/*
 * Turns user actions in the parking app into REST calls through the API that RequestManager
 * exposes, and reports each outcome as an event on a shared EventBus instead of returning a value.
 * Most methods enqueue one asynchronous Retrofit call. Its callback posts a result event, often
 * sticky so that screens registering later still receive it, or it reads a 422 error body before
 * falling back to the base callback's error handling. Sticky events act as shared state between
 * steps: a reservation, then a purchase or update request, then a booking or a payment
 * confirmation. Several methods read or change stickies that earlier calls posted, so those calls
 * have to come first.
 */
package com.welrivex.yourparkingspace;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welrivex.yourparkingspace.analytics.AnalyticsManager;
import com.welrivex.yourparkingspace.eventbus.AddVehicleToBookingsEvent;
import com.welrivex.yourparkingspace.eventbus.AuthErrorEvent;
import com.welrivex.yourparkingspace.eventbus.BookingCanceledEvent;
import com.welrivex.yourparkingspace.eventbus.BookingEvent;
import com.welrivex.yourparkingspace.eventbus.BookingListEvent;
import com.welrivex.yourparkingspace.eventbus.BookingUpdatedEvent;
import com.welrivex.yourparkingspace.eventbus.BookingsEvent;
import com.welrivex.yourparkingspace.eventbus.BraintreeTokenEvent;
import com.welrivex.yourparkingspace.eventbus.CancelReasonsEvent;
import com.welrivex.yourparkingspace.eventbus.CardAddedEvent;
import com.welrivex.yourparkingspace.eventbus.CardConfirmEvent;
import com.welrivex.yourparkingspace.eventbus.CardDefaultEvent;
import com.welrivex.yourparkingspace.eventbus.CardDeleteEvent;
import com.welrivex.yourparkingspace.eventbus.CardErrorEvent;
import com.welrivex.yourparkingspace.eventbus.CardsEvent;
import com.welrivex.yourparkingspace.eventbus.ChangePasswordErrorEvent;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.eventbus.ExtensionQuoteEvent;
import com.welrivex.yourparkingspace.eventbus.LatestSpacesEvent;
import com.welrivex.yourparkingspace.eventbus.MarketingPrefEvent;
import com.welrivex.yourparkingspace.eventbus.MultiDayPaymentErrorEvent;
import com.welrivex.yourparkingspace.eventbus.MultiDayPurchaseEvent;
import com.welrivex.yourparkingspace.eventbus.NotificationSettingsEvent;
import com.welrivex.yourparkingspace.eventbus.ParkingSpaceEvent;
import com.welrivex.yourparkingspace.eventbus.PasswordChangedEvent;
import com.welrivex.yourparkingspace.eventbus.PurchaseConfirmEvent;
import com.welrivex.yourparkingspace.eventbus.PurchaseEvent;
import com.welrivex.yourparkingspace.eventbus.PurchaseRequestEvent;
import com.welrivex.yourparkingspace.eventbus.QuoteError;
import com.welrivex.yourparkingspace.eventbus.QuoteEvent;
import com.welrivex.yourparkingspace.eventbus.ReferralRequestError;
import com.welrivex.yourparkingspace.eventbus.ReferralRequestEvent;
import com.welrivex.yourparkingspace.eventbus.ReferralResponseEvent;
import com.welrivex.yourparkingspace.eventbus.ReservationEvent;
import com.welrivex.yourparkingspace.eventbus.ReservationsEvent;
import com.welrivex.yourparkingspace.eventbus.ReviewAddedEvent;
import com.welrivex.yourparkingspace.eventbus.ReviewSkippedEvent;
import com.welrivex.yourparkingspace.eventbus.ServiceFeeEvent;
import com.welrivex.yourparkingspace.eventbus.UserImageUpdatedEvent;
import com.welrivex.yourparkingspace.eventbus.UserUpdatedEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleAddedEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleDataEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleDefaultEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleDeleteEvent;
import com.welrivex.yourparkingspace.eventbus.VehicleEvent;
import com.welrivex.yourparkingspace.eventbus.VehiclesEvent;
import com.welrivex.yourparkingspace.eventbus.VoucherCreateSuccessEvent;
import com.welrivex.yourparkingspace.eventbus.VoucherReorderSuccessEvent;
import com.welrivex.yourparkingspace.eventbus.VouchersEvent;
import com.welrivex.yourparkingspace.eventbus.VrnArrivalEvent;
import com.welrivex.yourparkingspace.eventbus.internal.EditSuccessEvent;
import com.welrivex.yourparkingspace.eventbus.internal.UpdateRequestEvent;
import com.welrivex.yourparkingspace.models.Booking;
import com.welrivex.yourparkingspace.models.BraintreeToken;
import com.welrivex.yourparkingspace.models.CancelReason;
import com.welrivex.yourparkingspace.models.Card;
import com.welrivex.yourparkingspace.models.ChangePasswordError;
import com.welrivex.yourparkingspace.models.Error;
import com.welrivex.yourparkingspace.models.NotificationSettings;
import com.welrivex.yourparkingspace.models.NotificationType;
import com.welrivex.yourparkingspace.models.ParkingSpace;
import com.welrivex.yourparkingspace.models.Quote;
import com.welrivex.yourparkingspace.models.Referral;
import com.welrivex.yourparkingspace.models.Reservation;
import com.welrivex.yourparkingspace.models.Review;
import com.welrivex.yourparkingspace.models.Self;
import com.welrivex.yourparkingspace.models.ServiceFee;
import com.welrivex.yourparkingspace.models.UserUpdateError;
import com.welrivex.yourparkingspace.models.Vehicle;
import com.welrivex.yourparkingspace.models.VehicleInfo;
import com.welrivex.yourparkingspace.models.Voucher;
import com.welrivex.yourparkingspace.models.api.ApiVrnArrival;
import com.welrivex.yourparkingspace.models.data.CardResponse;
import com.welrivex.yourparkingspace.models.data.Data;
import com.welrivex.yourparkingspace.models.data.PaginatedData;
import com.welrivex.yourparkingspace.models.data.PurchaseResponse;
import com.welrivex.yourparkingspace.models.data.PurchasesResponse;
import com.welrivex.yourparkingspace.models.requests.AddReviewRequest;
import com.welrivex.yourparkingspace.models.requests.AddVehicleRequest;
import com.welrivex.yourparkingspace.models.requests.CancelRequest;
import com.welrivex.yourparkingspace.models.requests.ChangePasswordRequest;
import com.welrivex.yourparkingspace.models.requests.CustomVehicleRequest;
import com.welrivex.yourparkingspace.models.requests.ExtensionQuoteRequest;
import com.welrivex.yourparkingspace.models.requests.MarketingPrefRequest;
import com.welrivex.yourparkingspace.models.requests.PurchaseRequest;
import com.welrivex.yourparkingspace.models.requests.ReferralRequest;
import com.welrivex.yourparkingspace.models.requests.ReserveRequest;
import com.welrivex.yourparkingspace.models.requests.ServiceFeeRequest;
import com.welrivex.yourparkingspace.models.requests.SetDefaultRequest;
import com.welrivex.yourparkingspace.models.requests.StoreCardRequest;
import com.welrivex.yourparkingspace.models.requests.UpdateBookingRequest;
import com.welrivex.yourparkingspace.models.requests.UpdateNotificationSettingsRequest;
import com.welrivex.yourparkingspace.models.requests.UserUpdateRequest;
import com.welrivex.yourparkingspace.models.requests.VoucherCreateRequest;
import com.welrivex.yourparkingspace.models.requests.VoucherReorderRequest;
import com.welrivex.yourparkingspace.models.requests.VrnArrivalRequest;
import com.welrivex.yourparkingspace.models.requests.VrnHonestyRequest;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Apart from serviceFeeCall, it keeps no user data of its own; cached results live in the sticky
 * events on the bus.
 */
public class UserDataManager {

    /**
     * Carries every result. The sticky events posted on it also act as a cache that later calls
     * read back with getStickyEvent and sometimes change in place.
     */
    protected EventBus eventBus;
    /**
     * Supplies the API interface for every request, and its clearAppData is called when the
     * profile refresh after updateUser gets a 401.
     */
    protected RequestManager requestManager;
    /**
     * Decodes error bodies of failed responses into the error model each endpoint uses, such as
     * Error, UserUpdateError, ChangePasswordError or MultiDayPaymentErrorEvent.
     */
    private Gson gson;
    /**
     * Holds the current Self; updateUser writes the refreshed profile back here, which is what
     * getSelf then returns.
     */
    private UserManager userManager;
    /**
     * Receives reservation, payment and contact preference outcomes, and is also handed to
     * parseError with each error response.
     */
    private AnalyticsManager analytics;
    /**
     * The only in-flight call this class keeps a reference to; getServiceFees cancels it before
     * starting a new one.
     */
    private Call<ServiceFee> serviceFeeCall;

    /**
     * Only stores the collaborators; no request is made until one of the methods is called.
     */
    public UserDataManager(EventBus eventBus, Gson gson, RequestManager requestManager, UserManager userManager, AnalyticsManager analyticsManager) {
        this.eventBus = eventBus;
        this.gson = gson;
        this.requestManager = requestManager;
        this.userManager = userManager;
        this.analytics = analyticsManager;
    }

    /**
     * Returns the profile cached in UserManager without a network request, so it reflects the last
     * setSelf, such as the one updateUser performs after a successful update.
     */
    public Self getSelf() {
        return this.userManager.getSelf();
    }
    
    /**
     * Requests a price for booking the space over the period in quoteRequest, and on success posts
     * a non-sticky QuoteEvent with the quote.
     */
    public void quoteSpace(long spaceId, final ReserveRequest quoteRequest) {
        this.requestManager.getApi().getQuote(spaceId, quoteRequest)
                .enqueue(new AuthedCallback<Data<Quote>>(eventBus) {
                    @Override
                    public void onSuccess(Response<Data<Quote>> response) {
                        eventBus.post(new QuoteEvent(response.body().getData()));
                    }

                    @Override
                    public void error(Response<Data<Quote>> response) {

                        // Only a 422 is read as a validation error. QuoteError carries the
                        // requested start and end so a subscriber can tell which period failed. An
                        // unparsable body or any other code goes to the base handler.
                        if (response.code() == 422) {

                            Error error = parseError(response, gson, analytics);

                            if (error != null) {

                                eventBus.post(new QuoteError(error,
                                        quoteRequest.getStart(),
                                        quoteRequest.getEnd()));

                                // Returning here keeps the base handler from also reporting the
                                // same failure.
                                return;
                            }
                        }

                        super.error(response);
                    }
                });
    }

    /**
     * Same request as the overload above, but success goes to the given callback instead of the
     * bus. A parsed 422 does both things: it posts QuoteError and calls onError with the message.
     * For any other failure only the base handler runs, and the callback is never told.
     */
    public void quoteSpace(long spaceId, final ReserveRequest quoteRequest, final QuoteCallback quoteCallback) {
        this.requestManager.getApi().getQuote(spaceId, quoteRequest)
                .enqueue(new AuthedCallback<Data<Quote>>(eventBus) {
                    @Override
                    public void onSuccess(Response<Data<Quote>> response) {
                        quoteCallback.onQuote(response.body().getData());
                    }

                    @Override
                    public void error(Response<Data<Quote>> response) {

                        if (response.code() == 422) {

                            Error error = parseError(response, gson, analytics);

                            if (error != null) {

                                eventBus.post(new QuoteError(error,
                                        quoteRequest.getStart(),
                                        quoteRequest.getEnd()));

                                quoteCallback.onError(error.getMessage());

                                return;
                            }
                        }

                        super.error(response);
                    }
                });
    }

    /**
     * Fetches the service fee for a charge at a space. Cancelling the previous call means quick
     * successive calls, say for charges 10.0 and then 12.5, leave only the 12.5 request running.
     * The charge is echoed in ServiceFeeEvent so a subscriber can match each fee to the amount it
     * asked about.
     */
    public void getServiceFees(final long spaceId, final double charge) {

        if (this.serviceFeeCall != null && !this.serviceFeeCall.isCanceled()) {
            this.serviceFeeCall.cancel();
        }

        this.serviceFeeCall = this.requestManager.getApi().getServiceFees(spaceId, new ServiceFeeRequest(charge));

        this.serviceFeeCall.enqueue(new AuthedCallback<ServiceFee>(eventBus) {
            @Override
            public void onSuccess(Response<ServiceFee> response) {
                // An empty body posts nothing, so a subscriber waiting for the fee gets no event
                // at all.
                if (response.body() != null) {
                    ServiceFee serviceFee = response.body();
                    eventBus.post(new ServiceFeeEvent(charge, serviceFee.getServiceFee()));
                }
            }
        });
    }

    /**
     * Asks whether a vehicle registration has arrived at the space. The answer is posted sticky
     * with the vrn and a false flag; getVrnHonestyQuote posts the same event type with true, and
     * that flag tells the two apart.
     */
    public void checkVrnArrival(long spaceId, final String vrn) {
        this.requestManager.getApi().checkVrnArrival(spaceId, new VrnArrivalRequest(vrn))
            .enqueue(new AuthedCallback<ApiVrnArrival>(eventBus) {
                @Override
                public void onSuccess(Response<ApiVrnArrival> response) {
                    if (response.body() != null) {
                        eventBus.postSticky(new VrnArrivalEvent(response.body(), vrn, false));
                    }
                }

                @Override
                public void error(Response<ApiVrnArrival> response) {
                    // A 422 still yields a VrnArrivalEvent, with a null arrival, so subscribers
                    // get an answer for that vrn rather than a general error. Other codes go to
                    // the base handler.
                    if (response.code() == 422) {
                        eventBus.postSticky(new VrnArrivalEvent(null, vrn, false));
                    } else {
                        super.error(response);
                    }
                }
        });
    }

    public void getVrnHonestyQuote(long spaceId, final String vrn, final Date start, final Date end) {
        // The pattern has no zone designator and no fraction, so both dates are written in the
        // device's default time zone to whole seconds, and any milliseconds are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        VrnHonestyRequest request = new VrnHonestyRequest(vrn, sdf.format(start), sdf.format(end));
        this.requestManager.getApi().getVrnHonestyQuote(spaceId, request)
                .enqueue(new AuthedCallback<ApiVrnArrival>(eventBus) {
            @Override
            public void onSuccess(Response<ApiVrnArrival> response) {
                if (response.body() != null) {
                    // Posted sticky with the flag set to true, which marks it as a honesty quote
                    // rather than an arrival check. Failures have no override here and go to the
                    // base handler.
                    eventBus.postSticky(new VrnArrivalEvent(response.body(), vrn, true));
                }
            }
        });
    }
    
    /**
     * Creates a reservation for a single booking. On success the sticky ReservationEvent also
     * carries the space id, and purchaseSpace later marks that sticky as processing.
     */
    public void reserveSpace(final long spaceId, final ReserveRequest reserveRequest) {
        this.requestManager.getApi().makeReservation(spaceId, reserveRequest)
                .enqueue(new AuthedCallback<Data<Reservation>>(eventBus) {
                    @Override
                    public void onSuccess(Response<Data<Reservation>> response) {
                        eventBus.postSticky(new ReservationEvent(response.body().getData(), spaceId));
                    }

                    @Override
                    public void error(Response<Data<Reservation>> response) {

                        // error stays null unless a 422 body parses, so analytics records null for
                        // every other failure. A 422 whose body fails to parse posts no event at
                        // all.
                        String error = null;

                        if (response.code() == 422) {

                            Error errorResponse = parseError(response, gson, analytics);

                            if (errorResponse != null) {

                                eventBus.post(new ErrorEvent(errorResponse.getMessage()));
                                error = errorResponse.getMessage();
                            }
                        } else {

                            super.error(response);
                        }

                        // Runs after every branch, so each failed reservation is logged exactly
                        // once, whether or not the base handler also ran.
                        analytics.logCustomReserveEvent(error, reserveRequest, spaceId);
                    }
                });
    }

    /**
     * Multi-reservation variant. ReservationsEvent starts with processing set to false, and
     * purchaseSpaces flips it to true.
     */
    public void reserveSpaces(final long spaceId, final ReserveRequest reserveRequest) {
        this.requestManager.getApi().makeReservations(spaceId, reserveRequest)
                .enqueue(new AuthedCallback<Data<ArrayList<Reservation>>>(eventBus) {
                    @Override
                    public void onSuccess(Response<Data<ArrayList<Reservation>>> response) {
                        eventBus.postSticky(new ReservationsEvent(spaceId, response.body().getData(), false));
                    }

                    @Override
                    public void error(Response<Data<ArrayList<Reservation>>> response) {
                        // A 422 body is decoded directly into MultiDayPaymentErrorEvent and posted
                        // as is. A decode that yields null or throws, or any code other than 422,
                        // goes to the base handler.
                        if (response.code() == 422) {
                            try {
                                String errorString = response.errorBody().string();
                                MultiDayPaymentErrorEvent error = gson.fromJson(errorString, MultiDayPaymentErrorEvent.class);
                                if (error != null) {
                                    eventBus.post(error);
                                } else {
                                    super.error(response);
                                }
                            } catch (IOException | JsonSyntaxException e) {
                                super.error(response);
                            }
                        } else {
                            super.error(response);
                        }
                    }
                });
    }

    /**
     * Pays for the reservations held in the sticky ReservationsEvent. The purchase request is
     * posted sticky first so it survives until the outcome is known. Then the existing sticky
     * reservations are marked processing; the instance is changed in place, not posted again.
     */
    public void purchaseSpaces(final long spaceId, final PurchaseRequest purchaseRequest) {

        //post purchase request sticky
        this.eventBus.postSticky(new PurchaseRequestEvent(purchaseRequest, spaceId));

        ReservationsEvent reservationEvent = this.eventBus.getStickyEvent(ReservationsEvent.class);
        if (reservationEvent != null) {
            reservationEvent.setProcessing(true);
        }

        this.requestManager.getApi().makePurchases(spaceId, purchaseRequest, "states").enqueue(new AuthedCallback<PurchasesResponse>(this.eventBus) {
            @Override
            public void onSuccess(Response<PurchasesResponse> response) {
                // Booking data in the response means the purchase completed: the request sticky is
                // removed, a sticky BookingEvent is posted, and then a MultiDayPurchaseEvent. With
                // no data but a payment intent client secret, the payment still needs
                // confirmation, so PurchaseConfirmEvent carries the secret, biller id and
                // requiresAction flag, and the request sticky stays. If neither is present,
                // nothing is posted.
                if (response.body().getData() != null) {
                    //save booking
                    eventBus.removeStickyEvent(PurchaseRequestEvent.class);
                    eventBus.postSticky(new BookingEvent(response.body().getData()));
                    eventBus.post(new MultiDayPurchaseEvent(response.body().getData()));
                } else if (response.body().getPaymentIntentClientSecret() != null) {
                    eventBus.postSticky(new PurchaseConfirmEvent(response.body().getPaymentIntentClientSecret(), response.body().getBillerId(), response.body().getRequiresAction()));
                }
            }

            @Override
            public void error(Response<PurchasesResponse> response) {

                //remove stickys
                eventBus.removeStickyEvent(ReservationEvent.class);
                eventBus.removeStickyEvent(ReservationsEvent.class);

                String error = null;
                // A 401 goes straight to the base handler with no parsing. A 422 is decoded as a
                // multi-day payment error. Any other code goes through parseError and becomes an
                // ErrorEvent, or goes to the base handler when nothing parses.
                if (response.code() == 401) {
                    super.error(response);
                } else if (response.code() == 422) {
                    try {
                        MultiDayPaymentErrorEvent multiDayErrorResponse = gson.fromJson(response.errorBody().string(), MultiDayPaymentErrorEvent.class);
                        if (multiDayErrorResponse == null) {
                            super.error(response);
                        } else {
                            error = multiDayErrorResponse.getMessage();
                            eventBus.post(multiDayErrorResponse);
                        }
                    } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                        super.error(response);
                    }
                } else {
                    Error errorResponse = parseError(response, gson, analytics);

                    if (errorResponse != null) {
                        eventBus.post(new ErrorEvent(errorResponse.getMessage()));
                        error = errorResponse.getMessage();
                    } else {
                        super.error(response);
                    }
                }

                // Both analytics calls run for every failure, 401 included. error is null whenever
                // no message was extracted.
                analytics.logPaymentFailure();
                analytics.logCustomPaymentError(error, purchaseRequest);
            }
        });
    }

    /**
     * Pays for the single reservation held in the sticky ReservationEvent. Here the processing
     * flag is set before the purchase request sticky is posted.
     */
    public void purchaseSpace(final long spaceId, final PurchaseRequest purchaseRequest) {

        ReservationEvent reservationEvent = this.eventBus.getStickyEvent(ReservationEvent.class);
        if (reservationEvent != null) {
            reservationEvent.setProcessing(true);
        }

        //post purchase request sticky
        this.eventBus.postSticky(new PurchaseRequestEvent(purchaseRequest, spaceId));

        this.requestManager.getApi().makePurchase(spaceId, purchaseRequest, "states").enqueue(new AuthedCallback<PurchaseResponse>(this.eventBus) {
            @Override
            public void onSuccess(Response<PurchaseResponse> response) {
                if (response.body().getData() != null) {
                    //save booking
                    eventBus.removeStickyEvent(PurchaseRequestEvent.class);

                    // For non-daily bookings, the booking value is adjusted from the quote on the
                    // sticky ParkingSpaceEvent. Without that sticky, the value from the server is
                    // kept.
                    ParkingSpaceEvent spaceEvent = eventBus.getStickyEvent(ParkingSpaceEvent.class);
                    if (spaceEvent != null && !response.body().getData().isDaily()) {
                        Date bookingStart = response.body().getData().getStart();

                        // cal2 is the current moment with its time-of-day fields replaced by those
                        // of the booking start, so it equals cal1 only when the start falls on
                        // today's date. A start today at 14:30:00.000 makes cal2 today at
                        // 14:30:00.000, and the two are equal. A start tomorrow at 14:30 differs
                        // by a day.
                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTime(bookingStart);

                        Calendar cal2 = Calendar.getInstance();
                        cal2.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY));
                        cal2.set(Calendar.MINUTE, cal1.get(Calendar.MINUTE));
                        cal2.set(Calendar.SECOND, cal1.get(Calendar.SECOND));
                        cal2.set(Calendar.MILLISECOND, cal1.get(Calendar.MILLISECOND));

                        boolean sameDay = cal2.compareTo(cal1) == 0;

                        Quote quote = spaceEvent.getSpace().getQuote();

                        //get correct value
                        if (sameDay) {
                            response.body().getData()
                                    .setValue(quote.getDeposit() + quote.getValue());
                        } else if (quote.getDeposit() != 0d && quote.getDeposit() != response.body().getData().getValue()) {
                            //deposit, so fix the value
                            response.body().getData()
                                    .setValue(quote.getDeposit());
                        }
                    }

                    // The single booking is wrapped in a list because BookingEvent holds a list,
                    // the same shape purchaseSpaces posts.
                    ArrayList<Booking> bookings = new ArrayList<>();
                    bookings.add(response.body().getData());
                    eventBus.postSticky(new BookingEvent(bookings));
                    eventBus.post(new PurchaseEvent(response.body().getData()));
                } else if (response.body().getPaymentIntentClientSecret() != null) {
                    eventBus.postSticky(new PurchaseConfirmEvent(response.body().getPaymentIntentClientSecret(), response.body().getBillerId(), response.body().getRequiresAction()));
                }
            }

            @Override
            public void error(Response<PurchaseResponse> response) {

                //remove stickys
                eventBus.removeStickyEvent(ReservationEvent.class);
                eventBus.removeStickyEvent(ReservationsEvent.class);

                String error = null;
                // A 401 goes to the base handler. Every other code, 422 included, goes through
                // parseError. purchaseSpaces instead decodes a 422 as a multi-day payment error.
                if (response.code() == 401) {
                    super.error(response);
                } else {
                    Error errorResponse = parseError(response, gson, analytics);

                    if (errorResponse != null) {
                        eventBus.post(new ErrorEvent(errorResponse.getMessage()));
                        error = errorResponse.getMessage();
                    } else {
                        super.error(response);
                    }
                }

                analytics.logPaymentFailure();
                analytics.logCustomPaymentError(error, purchaseRequest);
            }
        });
    }

    /**
     * Applies a referral code against the quoted amount for a space. The sticky
     * ReferralRequestEvent with the code is posted before the call, and neither callback path
     * removes it.
     */
    public void applyReferral(long spaceId, String referralCode, double quote) {
        
        ReferralRequest referralRequest = new ReferralRequest(referralCode, quote, spaceId);

        //post referral request sticky
        this.eventBus.postSticky(new ReferralRequestEvent(referralCode));

        this.requestManager.getApi().applyReferral(spaceId, referralRequest).enqueue(new AuthedCallback<Data<Referral>>(this.eventBus) {
            @Override
            public void onSuccess(Response<Data<Referral>> response) {
                eventBus.postSticky(new ReferralResponseEvent(response.body().getData()));
            }

            @Override
            public void error(Response<Data<Referral>> response) {

                // Every failure ends as a ReferralRequestError, whose message is null when the
                // body cannot be parsed. The base handler is never called here.
                Error errorResponse = parseError(response, gson, analytics);

                if (errorResponse != null) {
                    eventBus.post(new ReferralRequestError(errorResponse.getMessage()));
                } else {
                    eventBus.post(new ReferralRequestError(null));
                }
            }
        });
    }

    /**
     * Fetches saved cards into the sticky CardsEvent, which is the list that addPaymentMethod
     * later appends to.
     */
    public void getPaymentMethods() {
        this.requestManager.getApi().getCards().enqueue(new AuthedCallback<Data<ArrayList<Card>>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<ArrayList<Card>>> response) {
                eventBus.postSticky(new CardsEvent(response.body().getData()));
            }
        });
    }

    /**
     * stripeCard is not sent to the API. It only travels inside CardConfirmEvent to the
     * confirmation step.
     */
    public void addPaymentMethod(final StoreCardRequest request, final com.stripe.android.model.Card stripeCard) {
        this.requestManager.getApi().storeCard(request).enqueue(new AuthedCallback<CardResponse>(eventBus) {
            @Override
            public void onSuccess(Response<CardResponse> response) {
                if (response.body().getData() != null) {
                    // If a card list is already sticky, the new card is appended to that list in
                    // place and only a non-sticky CardAddedEvent is posted. Otherwise a new sticky
                    // CardsEvent holding just this card is posted, and no CardAddedEvent.
                    CardsEvent existingCards = eventBus.getStickyEvent(CardsEvent.class);
                    if (existingCards != null) {
                        existingCards.getCards().add(response.body().getData());
                        eventBus.post(new CardAddedEvent(response.body().getData()));
                    } else {
                        ArrayList<Card> cards = new ArrayList<>();
                        cards.add(response.body().getData());
                        eventBus.postSticky(new CardsEvent(cards));
                    }
                } else if (response.body().getSetupIntentClientSecret() != null) {
                    // With no card returned but a setup intent client secret present, the card
                    // needs confirmation first. If neither is present, nothing is posted.
                    eventBus.postSticky(new CardConfirmEvent(response.body().getSetupIntentClientSecret(), stripeCard));
                }
            }

            @Override
            public void error(Response<CardResponse> response) {

                // A 422 with a parsable error becomes a CardErrorEvent carrying the server
                // message. Anything else goes to the base handler.
                if (response.code() == 422) {

                    Error error = parseError(response, gson, analytics);

                    if (error != null) {
                        eventBus.post(new CardErrorEvent(error.getMessage()));
                        return;
                    }
                }

                super.error(response);
            }
        });
    }

    /**
     * isDefault is sent unchanged as an int. CardDefaultEvent carries no card, so subscribers that
     * need the new state must fetch the cards again.
     */
    public void setCardDefault(long cardId, int isDefault) {
        this.requestManager.getApi().setCardDefault(cardId, new SetDefaultRequest(isDefault)).enqueue(new AuthedCallback<Data<Card>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Card>> response) {
                eventBus.post(new CardDefaultEvent());
            }
        });
    }

    public void deleteCard(long cardId) {
        this.requestManager.getApi().deleteCard(cardId).enqueue(new AuthedCallback<Data<Card>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Card>> response) {
                eventBus.post(new CardDeleteEvent());
            }

            @Override
            public void error(Response<Data<Card>> response) {

                if (response.code() == 422) {
                    // A 422 is shown as a fixed card-deletion failure string resource, not as the
                    // server's message.
                    eventBus.post(new ErrorEvent(R.string.card_delete_failure));
                } else {
                    super.error(response);
                }
            }
        });
    }

    /**
     * Fetches one page of bookings. The type is echoed in BookingsEvent so subscribers to several
     * lists can tell which one the page belongs to, and the whole paginated body is passed on,
     * paging details included.
     */
    public void getBookings(final String type, String orderBy, String order, int page) {
        this.requestManager.getApi().getBookings(type, orderBy, order, page, "states,horizon_barcode").enqueue(new AuthedCallback<PaginatedData<Booking>>(eventBus) {

            @Override
            public void onSuccess(Response<PaginatedData<Booking>> response) {
                eventBus.post(new BookingsEvent(response.body(), type));
            }
        });
    }

    public void getLatestSpaces(Map<String, Object> fields) {
        // The fields map is sent as given, and the result replaces any earlier sticky
        // LatestSpacesEvent.
        this.requestManager.getApi().getLatestSpaces(fields).enqueue(new AuthedCallback<Data<ArrayList<ParkingSpace>>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<ArrayList<ParkingSpace>>> response) {
                eventBus.postSticky(new LatestSpacesEvent(response.body().getData()));
            }
        });
    }

    public void getVehicles() {
        // The result is posted as the sticky VehiclesEvent, and getVehicle later edits that list
        // in place.
        this.requestManager.getApi().getVehicles("vehicle_data").enqueue(new AuthedCallback<Data<ArrayList<Vehicle>>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<ArrayList<Vehicle>>> response) {
                eventBus.postSticky(new VehiclesEvent(response.body().getData()));
            }
        });
    }

    public void addVehicle(final AddVehicleRequest addVehicleRequest) {
        this.requestManager.getApi().addVehicle(addVehicleRequest).enqueue(new AuthedCallback<Data<Vehicle>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<Vehicle>> response) {
                // Only a non-sticky VehicleAddedEvent is posted. The sticky VehiclesEvent list is
                // not changed, so it needs getVehicles to show the new vehicle.
                eventBus.post(new VehicleAddedEvent(response.body().getData()));
            }
        });
    }

    public void getVehicleData(final String regNumber) {
        // Looks up details for a registration number. Failures have no override and go to the base
        // handler.
        this.requestManager.getApi().getVehicleData(regNumber).enqueue(new AuthedCallback<Data<VehicleInfo>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<VehicleInfo>> response) {
                eventBus.post(new VehicleDataEvent(response.body().getData()));
            }
        });
    }

    public void getVehicle(long vehicleId) {
        this.requestManager.getApi().getVehicle(vehicleId, "vehicle_data").enqueue(new AuthedCallback<Data<Vehicle>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Vehicle>> response) {

                // A linear search by id through the sticky vehicle list. A match is replaced in
                // place with the fresh vehicle, without posting VehiclesEvent again. If the index
                // reaches the list size, the id is absent and the list stays unchanged.
                VehiclesEvent vehiclesEvent = eventBus.getStickyEvent(VehiclesEvent.class);
                if (vehiclesEvent != null) {
                    int vehicleIndex = 0;
                    ArrayList<Vehicle> vehicles = vehiclesEvent.getVehicles();
                    while(vehicleIndex < vehicles.size() &&
                            vehicles.get(vehicleIndex).getId() != response.body().getData().getId()) {
                        vehicleIndex++;
                    }

                    if (vehicleIndex < vehicles.size()) {
                        vehiclesEvent.getVehicles().set(vehicleIndex, response.body().getData());
                    }
                }

                // Posted sticky whether or not the vehicle was found in the cached list.
                eventBus.postSticky(new VehicleEvent(response.body().getData()));
            }
        });
    }

    public void setVehicleDefault(long vehicleId, int isDefault) {
        this.requestManager.getApi().setVehicleDefault(vehicleId, new SetDefaultRequest(isDefault)).enqueue(new AuthedCallback<Data<Vehicle>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Vehicle>> response) {
                // Like setCardDefault, the event carries no vehicle.
                eventBus.post(new VehicleDefaultEvent());
            }
        });
    }

    public void deleteVehicle(long vehicleId) {
        this.requestManager.getApi().deleteVehicle(vehicleId).enqueue(new AuthedCallback<Data<Vehicle>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Vehicle>> response) {
                eventBus.post(new VehicleDeleteEvent());
            }

            @Override
            public void error(Response<Data<Vehicle>> response) {

                if (response.code() == 422) {
                    // A 422 is shown as a fixed vehicle-deletion failure string resource.
                    eventBus.post(new ErrorEvent(R.string.vehicle_delete_failure));
                } else {
                    super.error(response);
                }
            }
        });
    }

    public void editVehicle(long vehicleId, CustomVehicleRequest request) {
        this.requestManager.getApi().editVehicle(vehicleId, request).enqueue(new AuthedCallback<Data<Vehicle>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Vehicle>> response) {

                // VehicleEvent is posted only when a body is present, but EditSuccessEvent is
                // posted either way.
                if (response.body() != null) {
                    eventBus.postSticky(new VehicleEvent(response.body().getData()));
                }

                eventBus.post(new EditSuccessEvent());
            }
        });
    }

    public void addVehicleToBookings(long vehicleId) {
        this.requestManager.getApi().addVehicleToBookings(vehicleId).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // Removing the sticky booking list means a subscriber that registers next gets no
                // stale list and has to load the bookings again, now with the vehicle added.
                eventBus.removeStickyEvent(BookingListEvent.class);
                eventBus.post(new AddVehicleToBookingsEvent());
            }
        });
    }

    public void getNotificationSettings() {
        this.requestManager.getApi().getNotificationSettings().enqueue(new AuthedCallback<Data<NotificationSettings[]>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<NotificationSettings[]>> response) {
                if (response.body() != null) {
                    // Settings are read by position: reminder from the first array element,
                    // general from the second and confirmation from the third. The array therefore
                    // needs at least three entries in that order.
                    eventBus.postSticky(new NotificationSettingsEvent(
                            response.body().getData()[0].getReminder(),
                            response.body().getData()[1].getGeneral(),
                            response.body().getData()[2].getConfirmation()));
                }
            }
        });
    }

    public void updateNotificationSettings(final ArrayList<String> reminder, final ArrayList<String> general, boolean confirm, final NotificationType notificationType) {
        // confirm set to true sends a confirmation list holding just "sms". False sends an empty
        // list, which turns confirmation off.
        final ArrayList<String> confirmation = new ArrayList<>();
        if (confirm) {
            confirmation.add("sms");
        }
        final UpdateNotificationSettingsRequest updateRequest = new UpdateNotificationSettingsRequest(reminder, general, confirmation);
        this.requestManager.getApi().updateNotificationSettings(updateRequest).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // On success the settings are fetched again instead of trusting the request, so
                // the sticky NotificationSettingsEvent shows what the server stored. The lists
                // actually sent are logged along with notificationType.
                getNotificationSettings();

                analytics.logContactPreferencesUpdate(reminder, general, confirmation, notificationType);
            }
        });
    }

    public void updateMarketingPref(boolean marketingPref) {
        this.requestManager.getApi().updateMarketingPref(new MarketingPrefRequest(marketingPref)).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // Only the boolean is sent, and the event carries no data.
                eventBus.post(new MarketingPrefEvent());
            }
        });
    }

    public void updateUser(UserUpdateRequest request) {
        this.requestManager.getApi().updateUser(request).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {

                // After a successful update the profile is fetched again with a plain Callback,
                // not an AuthedCallback, so its failures are handled by pass below rather than by
                // the base class.
                UserDataManager.this.requestManager.getApi().getSelf().enqueue(new Callback<Data<Self>>() {

                    @Override
                    public void onResponse(Call<Data<Self>> call, Response<Data<Self>> response) {

                        if (response.isSuccessful()) {
                            Self self = response.body().getData();
                            // The profile is stored in UserManager before the event is posted, so
                            // a subscriber calling getSelf sees the new values.
                            userManager.setSelf(self);
                            eventBus.post(new UserUpdatedEvent(self));
                        } else {
                            pass(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<Data<Self>> call, Throwable t) {

                        // A network failure on the refresh becomes the general error message.
                        Timber.e(t);

                        eventBus.post(new ErrorEvent(R.string.error_general));
                    }

                    // A 401 clears app data and posts AuthErrorEvent. Because errorEvent stays
                    // null on that path, a general ErrorEvent follows as well. A 500 gets the
                    // general message. Other codes use the server message only when it is
                    // non-empty. Parse failures are logged and also fall back to the general
                    // message.
                    private void pass(Response<Data<Self>> response) {

                        ErrorEvent errorEvent = null;

                        try {

                            int code = response.code();

                            if (code == 401) {

                                requestManager.clearAppData();
                                eventBus.post(new AuthErrorEvent());

                            } else if (code != 500) {

                                Error error = gson.fromJson(response.errorBody().string(), Error.class);

                                if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                                    errorEvent = new ErrorEvent(error.getMessage());
                                }
                            }

                        } catch (IOException | JsonSyntaxException e) {
                            Timber.e(e);
                        }

                        if (errorEvent == null) {
                            errorEvent = new ErrorEvent(R.string.error_general);
                        }

                        eventBus.post(errorEvent);
                    }
                });
            }

            @Override
            public void error(Response<ResponseBody> response) {

                // A 422 is decoded as UserUpdateError. A mobile error takes precedence over a
                // postcode error, and only the first message of that field is shown. If neither
                // field has a message, or decoding fails, nothing is posted. Other codes go to the
                // base handler.
                if (response.code() == 422) {

                    ErrorEvent errorEvent = null;
                    UserUpdateError error = null;

                    try {
                        error = gson.fromJson(response.errorBody().string(), UserUpdateError.class);
                    } catch (IOException | JsonSyntaxException e) {
                        Timber.e(e);
                    }

                    if (error != null && error.getErrors() != null) {

                        if (error.getErrors().getMobile() != null && error.getErrors().getMobile().length > 0) {
                            errorEvent = new ErrorEvent(error.getErrors().getMobile()[0]);
                        } else if (error.getErrors().getPostcode() != null && error.getErrors().getPostcode().length > 0) {
                            errorEvent = new ErrorEvent(error.getErrors().getPostcode()[0]);
                        }
                    }

                    if (errorEvent != null) {
                        eventBus.post(errorEvent);
                    }
                } else {
                    super.error(response);
                }
            }
        });
    }

    public void updateUserImage(MediaType mediaType, byte[] bytes) {
        // The body is built from the raw bytes with the given media type, and the success event
        // carries nothing.
        this.requestManager.getApi().updateUserImage(RequestBody.create(mediaType, bytes)).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                eventBus.post(new UserImageUpdatedEvent());
            }
        });
    }

    public void updatePassword(String password, String newPassword, String newPasswordConfirm) {
        ChangePasswordRequest request = new ChangePasswordRequest(password, newPassword, newPasswordConfirm);

        this.requestManager.getApi().updatePassword(request).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                eventBus.post(new PasswordChangedEvent());
            }

            @Override
            public void error(Response<ResponseBody> response) {
                // The base handler runs first for every failure. The body is then decoded as
                // ChangePasswordError and posted too, so a subscriber can receive both. If the
                // body cannot be read or decoded, only the base handler's report remains.
                super.error(response);

                try {
                    String errorBody = response.errorBody().string();
                    ChangePasswordError error = gson.fromJson(errorBody, ChangePasswordError.class);
                    eventBus.post(new ChangePasswordErrorEvent(error));
                } catch (IOException | JsonSyntaxException e) {
                    Timber.e(e);
                }
            }
        });
    }

    public void addReview(long spaceId, long bookingId, int rating, String comment) {
        // The booking id goes in the request body, while the space id selects the endpoint.
        AddReviewRequest request = new AddReviewRequest(bookingId, rating, comment);
        this.requestManager.getApi().addReview(spaceId, request).enqueue(new AuthedCallback<Data<Review>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Review>> response) {
                eventBus.post(new ReviewAddedEvent());
            }
        });
    }

    public void getBooking(long id) {
        this.requestManager.getApi().getBooking(id, "states").enqueue(new AuthedCallback<Data<Booking>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Booking>> response) {
                // Wrapped in a one-element list because BookingEvent holds a list, as in
                // purchaseSpace.
                ArrayList<Booking> bookings = new ArrayList<>();
                bookings.add(response.body().getData());
                eventBus.postSticky(new BookingEvent(bookings));
            }
        });
    }

    public void getCancellationReasons() {
        this.requestManager.getApi().getCancellationReasons(true).enqueue(new AuthedCallback<Data<ArrayList<CancelReason>>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<ArrayList<CancelReason>>> response) {
                eventBus.postSticky(new CancelReasonsEvent(response.body().getData()));
            }
        });
    }

    public void cancelBooking(long id, long reasonId, String note) {
        CancelRequest cancelRequest = new CancelRequest(reasonId, note);
        this.requestManager.getApi().cancelBooking(id, cancelRequest).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                eventBus.post(new BookingCanceledEvent());
            }

            @Override
            public void error(Response<ResponseBody> response) {
                // A 422 posts the server message, or the general message when the body cannot be
                // decoded. Other codes go to the base handler.
                if (response.code() == 422) {
                    Error error = null;
                    try {
                        error = gson.fromJson(response.errorBody().string(), Error.class);
                    } catch (IOException | JsonSyntaxException e) {
                        Timber.e(e);
                    }
                    if (error != null) {
                        eventBus.post(new ErrorEvent(error.getMessage()));
                    } else {
                        eventBus.post(new ErrorEvent(R.string.error_general));
                    }
                } else {
                    super.error(response);
                }
            }
        });
    }

    /**
     * start and end are passed through as strings and echoed in QuoteError, so a failure can be
     * matched to the period that was asked for.
     */
    public void getExtensionQuote(long bookingId, final String start, final String end) {
        ExtensionQuoteRequest extensionQuoteRequest = new ExtensionQuoteRequest(start, end);
        this.requestManager.getApi().getExtensionQuote(bookingId, extensionQuoteRequest).enqueue(new AuthedCallback<Data<Quote>>(eventBus) {
            @Override
            public void onSuccess(Response<Data<Quote>> response) {
                eventBus.postSticky(new ExtensionQuoteEvent(response.body().getData()));
            }

            @Override
            public void error(Response<Data<Quote>> response) {
                // Every failure posts a QuoteError: a parsed 422 keeps the server's error, and
                // anything else gets a fixed "Unable to get quote" error. The base handler is
                // never called.
                if (response.code() == 422) {
                    Error errorResponse = parseError(response, gson, analytics);
                    if (errorResponse != null) {
                        eventBus.post(new QuoteError(errorResponse, start, end));
                        return;
                    }
                }

                eventBus.post(new QuoteError(new Error("Unable to get quote"), start, end));
            }
        });
    }

    /**
     * Updates a booking and pays any difference with a stored card. vrnUpdate is false, so
     * BookingUpdatedEvent reports a full update.
     */
    public void updateBookingCard(long bookingId, String start, String end, long cardId, long vehicleId, boolean bookNow) {
        UpdateBookingRequest request = new UpdateBookingRequest.Builder()
                .cardPurchase(cardId)
                .create(vehicleId, start, end, bookNow);

        this.updateBooking(bookingId, request, false);
    }

    /**
     * Same as updateBookingCard, but the payment uses a biller token and device data instead of a
     * stored card.
     */
    public void updateBookingToken(long bookingId, String start, String end, String biller, String token, String deviceData, long vehicleId, boolean bookNow) {
        UpdateBookingRequest request = new UpdateBookingRequest.Builder()
                .tokenPurchase(biller, token, deviceData)
                .create(vehicleId, start, end, bookNow);

        this.updateBooking(bookingId, request, false);
    }

    /**
     * Changes only times and vehicle, with no payment details in the request.
     */
    public void updateBookingTimes(long bookingId, String start, String end, long vehicleId, boolean bookNow) {
        UpdateBookingRequest request = new UpdateBookingRequest.Builder()
                .create(vehicleId, start, end, bookNow);

        this.updateBooking(bookingId, request, false);
    }

    /**
     * Start and end are null and bookNow is false. This is the only wrapper passing vrnUpdate as
     * true, and the flag reaches BookingUpdatedEvent so subscribers know only the vehicle changed.
     */
    public void updateBookingVehicle(final long bookingId, final long vehicleId) {
        UpdateBookingRequest request = new UpdateBookingRequest.Builder()
                .create(vehicleId, null, null, false);

        this.updateBooking(bookingId, request, true);
    }

    /**
     * Sends any booking update. UpdateRequestEvent is posted sticky first, so the request stays
     * available while the outcome is pending or while a payment is being confirmed.
     */
    public void updateBooking(final long bookingId, final UpdateBookingRequest request, final boolean vrnUpdate) {

        //post update request sticky
        this.eventBus.postSticky(new UpdateRequestEvent(request, bookingId));

        this.requestManager.getApi().updateBooking(bookingId, request).enqueue(new AuthedCallback<PurchaseResponse>(this.eventBus) {

            @Override
            public void onSuccess(Response<PurchaseResponse> response) {
                // A payment intent secret in the response means the update needs payment
                // confirmation: PurchaseConfirmEvent is posted and the request sticky stays.
                // Otherwise, including when the body is null, the request sticky is removed and
                // the booking is fetched again, so BookingUpdatedEvent carries a fresh booking
                // rather than the update response.
                if (response.body() != null && response.body().getPaymentIntentClientSecret() != null) {
                    if (response.body().getPaymentIntentClientSecret() != null) {
                        eventBus.postSticky(new PurchaseConfirmEvent(response.body().getPaymentIntentClientSecret(), response.body().getBillerId(), response.body().getRequiresAction()));
                    }
                } else {
                    eventBus.removeStickyEvent(UpdateRequestEvent.class);
                    UserDataManager.this.requestManager.getApi().getBooking(bookingId, "states").enqueue(new AuthedCallback<Data<Booking>>(eventBus) {
                        @Override
                        public void onSuccess(Response<Data<Booking>> response) {
                            eventBus.post(new BookingUpdatedEvent(response.body().getData(), vrnUpdate));
                        }
                    });
                }
            }

            @Override
            public void error(Response<PurchaseResponse> response) {
                // A 401 goes to the base handler, and other codes go through parseError. Unlike
                // the purchase flows, no analytics are logged and no reservation stickies are
                // removed.
                if (response.code() == 401) {
                    super.error(response);
                } else {
                    Error errorResponse = parseError(response, gson, analytics);

                    if (errorResponse != null) {
                        eventBus.post(new ErrorEvent(errorResponse.getMessage()));
                    } else {
                        super.error(response);
                    }
                }
            }
        });
    }

    public void skipReview(long bookingId) {
        this.requestManager.getApi().skipBookingReview(bookingId).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // The event carries no booking, so subscribers identify it only from their own
                // state.
                eventBus.post(new ReviewSkippedEvent());
            }
        });
    }

    public void getBraintreeToken() {
        this.requestManager.getApi().getBraintreeToken().enqueue(new AuthedCallback<BraintreeToken>(eventBus) {
            @Override
            public void onSuccess(Response<BraintreeToken> response) {
                // The token is taken from the body and posted non-sticky, so only current
                // subscribers receive it.
                eventBus.post(new BraintreeTokenEvent(response.body().getToken()));
            }
        });
    }

    public void getVouchers() {
        this.requestManager.getApi().getVouchers().enqueue(new AuthedCallback<Data<ArrayList<Voucher>>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<ArrayList<Voucher>>> response) {
                // No filter: the event gets a null tradedAt and an amount of 0.00.
                eventBus.postSticky(new VouchersEvent(response.body().getData(), null, 0.00));
            }
        });
    }

    public void getVouchers(final String tradedAt, final double amount) {
        this.requestManager.getApi().getVouchers(tradedAt, amount).enqueue(new AuthedCallback<Data<ArrayList<Voucher>>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<ArrayList<Voucher>>> response) {
                // The tradedAt and amount sent as filters are echoed into the event, so
                // subscribers can tell which purchase the vouchers were listed for.
                eventBus.postSticky(new VouchersEvent(response.body().getData(), tradedAt, amount));
            }
        });
    }

    public void getVouchers(final String tradedAt, final double amount, final long locationId) {
        // locationId is sent but not put into the event, so subscribers see the same fields as the
        // overload above.
        this.requestManager.getApi().getVouchers(tradedAt, amount, locationId).enqueue(new AuthedCallback<Data<ArrayList<Voucher>>>(eventBus) {

            @Override
            public void onSuccess(Response<Data<ArrayList<Voucher>>> response) {
                eventBus.postSticky(new VouchersEvent(response.body().getData(), tradedAt, amount));
            }
        });
    }

    public void reorderVouchers(String[] ids) {
        // The ids are sent in the order given, and success posts an event with no data.
        this.requestManager.getApi().reorderVouchers(new VoucherReorderRequest(ids)).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                eventBus.post(new VoucherReorderSuccessEvent());
            }
        });
    }

    public void createVoucher(String code) {
        this.requestManager.getApi().createVoucher(new VoucherCreateRequest(code)).enqueue(new AuthedCallback<ResponseBody>(eventBus) {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                eventBus.post(new VoucherCreateSuccessEvent());
            }

            @Override
            public void error(Response<ResponseBody> response) {
                // A 422 shows a fixed promo code string resource, and the server's message is
                // ignored.
                if (response.code() == 422) {
                    eventBus.post(new ErrorEvent(R.string.error_promo_code));
                } else {
                    super.error(response);
                }
            }
        });
    }
}
