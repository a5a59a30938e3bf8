/*
 * Wraps Retrofit's RxJava3 adapter factory so that a failed call surfaces as an IOException
 * carrying the server's error text instead of a bare HttpException. get asks the wrapped factory
 * first and wraps only the adapters it returns. Each adapter then attaches onErrorResumeNext to
 * whichever of the five RxJava types the delegate produced. Errors go through mapHttpError, which
 * converts the error body to ErrorResponse with the Retrofit instance's own converters. When there
 * is no response, no body, or the conversion throws an IOException, the original throwable passes
 * through unchanged.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * A special Call adapter that transforms HTTP errors with a parsable error body into IOExceptions
 * carrying the error message.
 *
 * @see RxJava3CallAdapterFactory
 */
public class ErrorMappingCallAdapterFactory extends CallAdapter.Factory {
  private final RxJava3CallAdapterFactory rxAdapterFactory;
  /**
   * An empty annotation array is passed to the converter lookup, so the choice of converter
   * depends only on the ErrorResponse type.
   */
  private static final Annotation[] NO_ANNOTATIONS = new Annotation[0];

  public ErrorMappingCallAdapterFactory(RxJava3CallAdapterFactory rxAdapterFactory) {
    this.rxAdapterFactory = rxAdapterFactory;
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    // Returning null lets Retrofit try the next registered factory for return types the RxJava3
    // factory does not handle.
    final CallAdapter delegate = this.rxAdapterFactory.get(returnType, annotations, retrofit);
    if (null == delegate) {
      return null;
    } else {
      return new ErrorMappingCallAdapter<>(delegate, annotations, retrofit);
    }
  }

  private Throwable mapHttpError(
      Throwable source, Annotation[] annotations, Retrofit retrofitInstance) {
    // Only HttpException is mapped; network failures and all other errors come back as they are.
    if (source instanceof HttpException) {
      HttpException httpError = (HttpException) source;
      Response<?> response = httpError.response();
      if (null != response) {
        ErrorResponse error = parseErrorBody(retrofitInstance, response, ErrorResponse.class);
        if (null != error) {
          // The HttpException is kept as the cause, so the status code and the raw response remain
          // reachable through getCause.
          return new IOException(error.getError(), httpError);
        }
      }
    }
    return source;
  }

  /**
   * Returns null when there is no error body or the conversion throws an IOException, which makes
   * the caller fall back to the original error. The body is closed in the finally block whether or
   * not conversion succeeds, so it cannot be read again later.
   */
  private <T> T parseErrorBody(
      Retrofit retrofitInstance, Response<?> response, Class<T> errorModel) {
    try {
      final ResponseBody errorBody = response.errorBody();
      if (errorBody != null) {
        try {
          return retrofitInstance
              .<T>responseBodyConverter(errorModel, NO_ANNOTATIONS)
              .convert(errorBody);
        } finally {
          errorBody.close();
        }
      }
    } catch (IOException ignored) {
    }
    return null;
  }

  /**
   * Inner class rather than static so its error handlers can call the enclosing factory's
   * mapHttpError.
   */
  public class ErrorMappingCallAdapter<R, T> implements CallAdapter<R, T> {
    private final CallAdapter<R, T> delegate;
    private final Annotation[] annotations;
    private final Retrofit retrofit;

    public ErrorMappingCallAdapter(
        CallAdapter<R, T> delegate, Annotation[] annotations, Retrofit retrofit) {
      this.delegate = delegate;
      // Cloned so that later changes to the caller's array do not reach this adapter.
      this.annotations = annotations.clone();
      this.retrofit = retrofit;
    }

    @Override
    public Type responseType() {
      return this.delegate.responseType();
    }

    @Override
    public T adapt(Call<R> call) {
      // The delegate's result type follows the service method's return type.
      final T callResult = this.delegate.adapt(call);
      // Each branch keeps the same RxJava type as the delegate's result, which keeps the unchecked
      // cast to T valid.
      if (callResult instanceof Single) {
        return (T)
            ((Single) callResult)
                .onErrorResumeNext((Function<Throwable, SingleSource>) this::toSingleError);
      } else if (callResult instanceof Maybe) {
        return (T)
            ((Maybe) callResult)
                .onErrorResumeNext((Function<Throwable, MaybeSource>) this::toMaybeError);
      } else if (callResult instanceof Completable) {
        return (T) ((Completable) callResult).onErrorResumeNext(this::toCompletableError);
      } else if (callResult instanceof Flowable) {
        return (T)
            ((Flowable) callResult)
                .onErrorResumeNext((Function<Throwable, Publisher>) this::toFlowableError);
      } else if (callResult instanceof Observable) {
        return (T)
            ((Observable) callResult)
                .onErrorResumeNext(
                    (Function<Throwable, ObservableSource>) this::toObservableError);
      } else {
        // Results of any other type are returned untouched, and their errors are not mapped.
        return callResult;
      }
    }

    /**
     * Each toXError helper ends the stream with the mapped throwable wrapped in an error source of
     * the matching type.
     */
    private SingleSource<?> toSingleError(Throwable throwable) {
      return Single.error(
          ErrorMappingCallAdapterFactory.this.mapHttpError(throwable, this.annotations, retrofit));
    }

    private MaybeSource<?> toMaybeError(Throwable throwable) {
      return Maybe.error(
          ErrorMappingCallAdapterFactory.this.mapHttpError(throwable, this.annotations, retrofit));
    }

    private CompletableSource toCompletableError(Throwable throwable) {
      return Completable.error(
          ErrorMappingCallAdapterFactory.this.mapHttpError(throwable, this.annotations, retrofit));
    }

    private Publisher<?> toFlowableError(Throwable throwable) {
      return Flowable.error(
          ErrorMappingCallAdapterFactory.this.mapHttpError(throwable, this.annotations, retrofit));
    }

    private ObservableSource<?> toObservableError(Throwable throwable) {
      return Observable.error(
          ErrorMappingCallAdapterFactory.this.mapHttpError(throwable, this.annotations, retrofit));
    }
  }
}
