/*
 * Calls ProfileInstaller.writeProfile with the stored context when run; kind is kept but never
 * read.
 */
package app.dispatch;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The profile installer's delayed step: writes the app's compilation profile. Kind 1 is the only
 * kind there is.
 */
public final class ProfileInstallRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ProfileInstaller.writeProfile(context);
    }
}
