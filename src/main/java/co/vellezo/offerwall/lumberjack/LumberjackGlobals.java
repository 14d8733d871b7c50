/*
 * A static holder for the app Context and for the lumberjack's shared singletons: log writer, file
 * logger, uploader, cleaner, queue, encoder and session. Each Lazy calls its initializer object on
 * the first getValue and then keeps the result. Kotlin's default lazy mode is synchronized, so
 * each one is built at most once even across threads. appContext is a plain mutable static with no
 * default value.
 */
package co.vellezo.offerwall.lumberjack;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class LumberjackGlobals {
    public static Context appContext;
    public static final Lazy logWriterLazy = LazyKt.lazy(LogWriterInitializer.INSTANCE);
    public static final Lazy fileLoggerLazy = LazyKt.lazy(FileLoggerInitializer.INSTANCE);
    public static final Lazy uploaderLazy = LazyKt.lazy(UploaderInitializer.INSTANCE);
    public static final Lazy cleanerLazy = LazyKt.lazy(CleanerInitializer.INSTANCE);
    public static final Lazy queueLazy = LazyKt.lazy(QueueInitializer.INSTANCE);
    public static final Lazy encoderLazy = LazyKt.lazy(EncoderInitializer.INSTANCE);
    // IO dispatcher limited to one task at a time
    public static final CoroutineDispatcher singleIoDispatcher = Dispatchers.getIO().limitedParallelism(1);
    public static final Lazy sessionLazy = LazyKt.lazy(SessionInitializer.INSTANCE);
}
