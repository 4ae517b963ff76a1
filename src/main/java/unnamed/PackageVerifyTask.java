/*
 * Sleeps for the configured delay, then asks VerificationClient to verify this app's package name
 * and version code. It hands the result to the owner, and asks the owner to schedule another run
 * with a longer delay when the result is unusable. Any throwable during verification is stored as
 * a null result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Runs verification after a delay and reschedules itself with a longer delay until the result is
 * complete or the retry limit is reached.
 */
public final class PackageVerifyTask implements Runnable {
    public final int delaySeconds;
    public final PackageVerifier owner;

    public PackageVerifyTask(final PackageVerifier owner, final int delaySeconds, final boolean waitBeforeFirstVerify) {
        this.delaySeconds = delaySeconds;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (delaySeconds > 0) {
            try {
                // Blocks the running thread; a delay of 3 sleeps 3000 ms, and an interruption only
                // cuts the sleep short.
                Thread.sleep(delaySeconds * 1000L);
            } catch (InterruptedException e) {
            }
        }

        VerificationResult result;
        try {
            final PackageInfo packageInfo = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), 0);
            final Context context = owner.context;
            result = VerificationClient.verify(
                    context, context.getPackageName(), Integer.toString(packageInfo.versionCode)
            );
        } catch (Throwable throwable) {
            result = null;
        }

        // Stored before the retry decision, so the owner receives even a null or incomplete
        // result.
        PackageVerifier.storeResult(owner, result);

        // Retry while the result is missing or incomplete
        if (delaySeconds < 4 && (result == null || !result.hasIdentifier()
                || result.getIdentifier().equals("0000000000000000000000000000000000000000000000000000000000000000")
                || !result.hasStatus() || !result.getStatus().hasCode() || result.getStatus().getCode() == -2L)) {
            // Each retry asks for one more second. Starting from 0, the requested delays are 1, 2,
            // 3 and 4, and a run with a delay of 4 or more never reschedules.
            owner.scheduleVerify(delaySeconds + 1, true);
        }
    }
}
