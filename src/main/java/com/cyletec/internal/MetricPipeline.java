package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.processors.FlowableProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;

/**
 * The process-wide sink of metrics: each resolved metric is handed to the subscribers of
 * {@link #getMetrics()} (the metrics sync stores and uploads them).
 */
public final class MetricPipeline implements MaybeRunner {

  private static final MetricPipeline INSTANCE = new MetricPipeline();

  private final FlowableProcessor<Metric> metrics = PublishProcessor.<Metric>create().toSerialized();

  private MetricPipeline() {
  }

  public static MetricPipeline getInstance() {
    return INSTANCE;
  }

  public Flowable<Metric> getMetrics() {
    return metrics.onBackpressureBuffer();
  }

  @Override
  public Completable resolve(Supplier<? extends MaybeSource<? extends Metric>> source) {
    return Maybe.<Metric>defer(source).doOnSuccess(metrics::onNext).ignoreElement();
  }
}
