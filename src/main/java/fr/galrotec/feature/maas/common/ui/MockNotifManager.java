/*
 * Contract receiving onCreate with a Context, onNewIntent with the activity, and onDestroy.
 */
package fr.galrotec.feature.maas.common.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface MockNotifManager {
   void onNewIntent(@NotNull FragmentActivity activity);

   void onCreate(@NotNull Context context);

   void onDestroy();
}
