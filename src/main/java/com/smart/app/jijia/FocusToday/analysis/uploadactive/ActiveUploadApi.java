package com.smart.app.jijia.FocusToday.analysis.uploadactive;

import androidx.annotation.NonNull;

import com.smart.app.jijia.FocusToday.analysis.UniqueId;

/**
 * The activation server's uploads. The upload calls block: run them off the main thread.
 */
public interface ActiveUploadApi {
    /** True when the user first installed a version that reports activations. */
    boolean checkNewUserVersion(long newUserVersionCode);

    @NonNull
    UploadActiveResult uploadSystemActive(UniqueId uniqueId);

    @NonNull
    UploadActiveResult uploadCustomActive(UniqueId uniqueId);

    /** Day-N retention after the custom activation, N from 1 to 7. */
    @NonNull
    UploadActiveResult uploadCustomActiveNextDay(int dayDiff, UniqueId uniqueId);
}
