/*
 * Gson data holder for the minors-mode settings. Each field maps to a JSON key of the same name
 * and is marked @Expose, so it is included when Gson is set to use only exposed fields. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.smart.app.jijia.FocusToday.minors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class MmParams {

    @Expose
    @SerializedName("password")
    String password;

    @Expose
    @SerializedName("minorsMode")
    boolean minorsMode;

    @Expose
    @SerializedName("forgotPasswordEndDate")
    String forgotPasswordEndDate;

    @Expose
    @SerializedName("forgotPasswordElapsedRealtime")
    long forgotPasswordElapsedRealtime;

    @Expose
    @SerializedName("notPrompt")
    boolean notPrompt;

    @Expose
    @SerializedName("dialogAutoShowCount")
    int dialogAutoShowCount;

    @Expose
    @SerializedName("lastDate")
    String lastDate;

    /**
     * forgotPasswordElapsedRealtime is not included in this output.
     */
    @Override
    public String toString() {
        return "MmParams{" +
                "password='" + password + '\'' +
                ", minorsMode=" + minorsMode +
                ", forgotPasswordEndDate='" + forgotPasswordEndDate + '\'' +
                ", notPrompt=" + notPrompt +
                ", dialogAutoShowCount=" + dialogAutoShowCount +
                ", lastDate='" + lastDate + '\'' +
                '}';
    }
}
