/*
 * Supplies the app's SharedPreferences, preferring an encrypted store and falling back to a plain
 * one. On API 23 and up it opens EncryptedSharedPreferences with a master key from MasterKeys. If
 * that throws, or on older releases, it opens a private plain file under the same name.
 */
package app.di.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PreferencesFactory implements Provider {
  public final AppModule appModule;

  public final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    AppModule module = appModule;
    Context context = contextProvider.get();
    // As in the other factories, a null module throws only after the context has been fetched.
    if (module == null) {
      throw null;
    }
    SharedPreferences sharedPreferences;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        // Any exception from key creation or file setup lands in the catch below, so a keystore
        // failure yields unencrypted storage, reported only through Log.e.
        sharedPreferences = EncryptedSharedPreferences.create(
                "com.example.shopsqueue_preferences",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        );
      } catch (Exception e) {
        // Fall back to plain preferences when encryption is unavailable
        Log.e("SharedPreferences", "Unable to provide encrypted SharedPreferences", e);
        sharedPreferences = context.getSharedPreferences("com.example.shopsqueue_preferences", Context.MODE_PRIVATE);
      }
    } else {
      sharedPreferences = context.getSharedPreferences("com.example.shopsqueue_preferences", Context.MODE_PRIVATE);
    }
    Preconditions.checkNotNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return sharedPreferences;
  }
}
