/*
 * Receives binder callbacks for module installation and settles a task with the install outcome.
 * handleTransaction reads a Status and one typed payload for each of codes 1 to 4, then ends the
 * read before acting. Only code 2 settles the CompletionSource and returns true. Codes 1, 3 and 4
 * call CryptoHelper.throwUnsupported and then return false. Any other code returns false without
 * reading the parcel.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class ModuleInstallCallbacksStub
        extends TransactionStub implements IInterface {
  public final CompletionSource taskSource;

  public ModuleInstallCallbacksStub(
          ModuleInstallHost host, CompletionSource taskSource) {
    // Passes the interface descriptor string and a leading 0 to TransactionStub.
    super(0, "com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    this.taskSource = taskSource;
  }

  @Override
  public final boolean handleTransaction(
          int code, Parcel data, Parcel reply) {
    Status status;
    if (code != 1) {
      if (code != 2) {
        if (code != 3) {
          if (code != 4) {
            return false;
          }

          // Code 4 carries only a Status, with no payload.
          status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
          ParcelHelper.endRead(data);
          CryptoHelper.throwUnsupported();
          return false;
        } else {
          status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
          // The order of reads must match the order in the parcel: Status first, then the payload.
          InstallIntentResponse intentResponse = (InstallIntentResponse)ParcelHelper.readParcelable(data, InstallIntentResponse.CREATOR);
          ParcelHelper.endRead(data);
          CryptoHelper.throwUnsupported();
          return false;
        }
      } else {
        status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
        InstallResponse response = (InstallResponse)ParcelHelper.readParcelable(data, InstallResponse.CREATOR);
        ParcelHelper.endRead(data);
        // A status code of zero or below counts as success. For example, code 0 stores the
        // response as the task result, and code 8 fails the task.
        int statusCode = status.c;
        CompletionSource sink = taskSource;
        if (statusCode <= 0) {
          sink.task.setResult(response);
        } else {
          // A non-null e field on the Status gives a ResolvableStatusException, otherwise a
          // StatusException. Both wrap the status.
          sink.fail(status.e != null ? new ResolvableStatusException(status) : new StatusException(status));
        }
      }
    } else {
      status = (Status)ParcelHelper.readParcelable(data, Status.CREATOR);
      AvailabilityResponse availability = (AvailabilityResponse)ParcelHelper.readParcelable(data, AvailabilityResponse.CREATOR);
      ParcelHelper.endRead(data);
      CryptoHelper.throwUnsupported();
      return false;
    }

    // Only the code 2 path reaches here, marking the transaction as handled.
    return true;
  }
}
