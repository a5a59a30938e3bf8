/*
 * Callback for ApiCall.enqueue that receives either an ApiResponse or an ApiException.
 */
package fr.galrotec.library.core.api.call;

import androidx.annotation.NonNull;

public interface ApiCallback<T> {

    void onResponse(@NonNull ApiResponse<T> apiResponse);

    void onFailure(@NonNull ApiException decodedException);
}
