/*
 * Runs one of three jobs chosen by the constructor and recorded in kind, reusing the three Object
 * fields for different data in each. Kind 0 calls a Callable and posts its result, or null if it
 * threw, to a Handler through a ResultDispatch. Kind 1 acknowledges a received cloud message by
 * sending its id through the messenger, then attaches a listener holding a latch to the resulting
 * task. Kind 2 fills a ConfigBuilder with app, locale and build details, attaches it to a log
 * event and sends the event through the locale config's sink.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run: 0, 1, or any other value for the log-event branch.
     */
    public final int kind;
    public Object api;
    public Object workData;
    public Object sharedPreferences;

    public TaskRunner(Context context, CloudMessage cloudMessage, CountDownLatch countDownLatch) {
        this.kind = 1;
        this.api = context;
        this.workData = cloudMessage;
        this.sharedPreferences = countDownLatch;
    }

    public TaskRunner(LocaleConfig api, LogEvent workData, String sharedPreferences) {
        this.kind = 2;
        this.api = api;
        this.workData = workData;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * For kind 0 the fields stay null here, so api, workData and sharedPreferences must be
     * assigned before run.
     */
    public TaskRunner() {
        this.kind = 0;
    }

    public final void run() {
        Integer productId = null;
        Object expected = null;
        int i = 0;
        switch (kind) {
            default: {
                LocaleConfig localeConfig = (LocaleConfig) this.api;
                LogEvent localeConfig2 = (LogEvent) this.workData;
                final String label = (String) this.sharedPreferences;
                EventBuilder holder = (EventBuilder) localeConfig2.eventBuilder;
                holder.stage = ProcessingStage.INPUT_IMAGE_CONSTRUCTION;
                Metadata metadata = (Metadata) holder.metadata;
                // The metadata version is used only when present and non-empty; otherwise the
                // placeholder NA is sent.
                String version = "NA";
                if (metadata != null) {
                    final String metadataVersion = metadata.version;
                    if (metadataVersion != null) {
                        if (!metadataVersion.isEmpty()) {
                            version = metadataVersion;
                        }
                    }
                }
                final ConfigBuilder config = new ConfigBuilder();
                config.packageName = localeConfig.packageName;
                config.versionName = localeConfig.versionName;
                ImmutableObjectArrayList languageTags;
                // The system language tags are collected once and cached.
                synchronized (LocaleConfig.class) {
                    languageTags = LocaleConfig.cachedLanguageTags;
                    if (languageTags == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        LocaleListWrapper wrapper = new LocaleListWrapper(new LocaleListHolder(locales));
                        Object[] tags = new Object[4];
                        int count = 0;
                        while (i < wrapper.holder.locales.size()) {
                            Locale locale = wrapper.holder.locales.get(i);
                            String tag = locale.toLanguageTag();
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                // The array grows by about 1.5x plus one: from the initial 4
                                // slots, the fifth tag grows it to 7 and the eighth to 11.
                                int capacity = length + (length >> 1) + 1;
                                if (capacity < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    capacity = highestOneBit + highestOneBit;
                                }
                                // If the sum overflowed to a negative value, the size is capped at
                                // Integer.MAX_VALUE.
                                if (capacity < 0) {
                                    capacity = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, capacity);
                            }
                            tags[count] = tag;
                            i++;
                            count = newCount;
                        }
                        // With no locales the shared empty list is used; otherwise the list covers
                        // only the first count slots of tags.
                        languageTags = count == 0 ? ImmutableObjectArrayList.EMPTY : new ImmutableObjectArrayList(tags, count);
                        LocaleConfig.cachedLanguageTags = languageTags;
                    }
                }
                config.languageTags = languageTags;
                config.enabled = (Boolean) true;
                config.metadataVersion = version;
                config.label = label;
                // A present build override wins; the supplier is consulted only when there is
                // none.
                if (localeConfig.buildOverride.isPresent()) {
                    config.buildVersion = (String) localeConfig.buildOverride.get();
                }
                else {
                    config.buildVersion = localeConfig.buildSupplier.get();
                }
                config.level = 10;
                config.settings = localeConfig.settings;
                localeConfig2.systemInfo = config;
                localeConfig.sink.send(localeConfig2);
                return;
            }
            case 1: {
                final CloudMessage message = (CloudMessage) this.workData;
                Intent messageIntent = message.intent;
                String messageId = messageIntent.getStringExtra("google.message_id");
                PendingTask task;
                // The id comes from google.message_id, falling back to message_id. A missing or
                // empty id skips sending and uses an already completed task with a null result.
                if (TextUtils.isEmpty(messageId == null ? messageIntent.getStringExtra("message_id") : messageId)) {
                    task = TaskUtils.forResult(null);
                }
                else {
                    final Bundle bundle = new Bundle();
                    Intent intent = message.intent;
                    String s = intent.getStringExtra("google.message_id");
                    if (s == null) {
                        s = intent.getStringExtra("message_id");
                    }
                    bundle.putString("google.message_id", s);
                    final Intent intent2 = message.intent;
                    if (intent2.hasExtra("google.product_id")) {
                        // The product id is copied only when the intent carries that extra; 0 is
                        // returned if the extra is not an int.
                        productId = intent2.getIntExtra("google.product_id", 0);
                        expected = productId;
                    }
                    if (expected != null) {
                        bundle.putInt("google.product_id", productId);
                    }
                    bundle.putBoolean("supports_message_handled", true);
                    final MessengerCore messenger = MessengerCore.getInstance((Context) this.api);
                    int requestId;
                    synchronized (messenger) {
                        // Reading and incrementing under the messenger's lock gives each request a
                        // distinct id.
                        requestId = messenger.nextRequestId++;
                    }
                    task = messenger.send(new RequestParams(requestId, 2, bundle, 0));
                }
                // Both the sent path and the skipped path attach the latch listener to their task.
                task.addListener(ImmediateExecutor.INSTANCE, new TaskListener((CountDownLatch) this.sharedPreferences));
                return;
            }
            case 0: {
                try {
                    // Any exception from the callable is swallowed and the result stays null, so
                    // the dispatch is posted in every case.
                    expected = ((java.util.concurrent.Callable) this.api).call();
                }
                catch (Exception ignored) {}
                ((Handler) this.sharedPreferences).post(new ResultDispatch(2, (Completer) this.workData, expected));
                return;
            }
        }
    }
}
