/*
 * Stands in for the device keystore under its provider name, backed by one in-memory PKCS12
 * KeyStore held in a static field. install must run first: it loads that store, from a file when
 * there is one, and registers the provider in place of any earlier one with the same name. The AES
 * generator writes each key it makes into the store under the spec's alias, and Store reads and
 * edits those same entries for every KeyStore opened on "AndroidKeyStore". save writes the store
 * to a file, so a later install finds the keys again.
 */
package fr.galrotec.start;

import android.security.keystore.KeyGenParameterSpec;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The phone's keystore (provider "AndroidKeyStore", a device service that Robolectric leaves out): the AES keys that
 * the app makes with a KeyGenParameterSpec are kept by alias, for the app's ciphers, and like a phone's they outlive
 * the app's process: they are kept in the phone's data (start.sh --keep-data) in a PKCS12 file.
 */
public final class PhoneKeyStore extends Provider {
  /**
   * One fixed password protects the PKCS12 file and every entry; passwords that callers pass are
   * ignored and this one is used instead.
   */
  private static final char[] PASSWORD = "phone".toCharArray();
  static KeyStore keys;

  private PhoneKeyStore() {
    super("AndroidKeyStore", "1.0", "the phone's keystore");
    put("KeyStore.AndroidKeyStore", Store.class.getName());
    put("KeyGenerator.AES", Generator.class.getName());
  }

  /** The keystore, with the keys of FILE when the phone kept them. */
  static void install(File file) throws Exception {
    keys = KeyStore.getInstance("PKCS12");
    // With no file, or a path that is not a regular file, the stream is null and load starts an
    // empty store; try-with-resources accepts a null resource and skips closing it.
    try (InputStream in = file != null && file.isFile() ? new FileInputStream(file) : null) {
      keys.load(in, PASSWORD);
    }
    // Removing first lets install run again: addProvider leaves a provider that already has this
    // name in place and returns -1.
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new PhoneKeyStore());
  }

  /**
   * Replaces the file's contents with every entry of the store; keys is set only by install, so
   * install has to have run first.
   */
  static void save(File file) throws Exception {
    try (OutputStream out = new FileOutputStream(file)) {
      keys.store(out, PASSWORD);
    }
  }

  /** KeyGenerator "AES" of the keystore: a key of the spec's size, kept under the spec's alias. */
  public static final class Generator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;

    /**
     * Inits that give only a size or a random source are refused, because the alias that the key
     * is kept under comes only from a KeyGenParameterSpec.
     */
    @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("a KeyGenParameterSpec is needed"); }
    @Override protected void engineInit(int size, SecureRandom random) { engineInit(random); }
    /**
     * A parameter of any other type fails here with a ClassCastException.
     */
    @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }

    @Override
    protected SecretKey engineGenerateKey() {
      try {
        // SunJCE is named so the lookup cannot resolve to this provider's own AES generator.
        KeyGenerator aes = KeyGenerator.getInstance("AES", "SunJCE");
        // A spec whose key size is unset or not positive gets a 256-bit key.
        aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
        SecretKey key = aes.generateKey();
        // The key is stored before it is returned, so a later lookup by the same alias finds it;
        // setEntry replaces any entry already under that alias.
        keys.setEntry(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(PASSWORD));
        return key;
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** KeyStore "AndroidKeyStore": the phone's one store of keys, whoever opens it. */
  public static final class Store extends KeyStoreSpi {
    /**
     * Each method delegates to the shared store with the fixed password. A checked
     * KeyStoreException from a call whose SPI signature does not declare it is rethrown as
     * IllegalStateException, here and through call.
     */
    @Override public Key engineGetKey(String alias, char[] password) throws java.security.NoSuchAlgorithmException, java.security.UnrecoverableKeyException { try { return keys.getKey(alias, PASSWORD); } catch (java.security.KeyStoreException e) { throw new IllegalStateException(e); } }
    @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) throws java.security.KeyStoreException, java.security.NoSuchAlgorithmException, java.security.UnrecoverableEntryException { return keys.getEntry(alias, new KeyStore.PasswordProtection(PASSWORD)); }
    @Override public Certificate[] engineGetCertificateChain(String alias) { return call(() -> keys.getCertificateChain(alias)); }
    @Override public Certificate engineGetCertificate(String alias) { return call(() -> keys.getCertificate(alias)); }
    @Override public Date engineGetCreationDate(String alias) { return call(() -> keys.getCreationDate(alias)); }
    @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException { keys.setKeyEntry(alias, key, PASSWORD, chain); }
    @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException { keys.setKeyEntry(alias, key, chain); }
    @Override public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException { keys.setCertificateEntry(alias, cert); }
    @Override public void engineDeleteEntry(String alias) throws java.security.KeyStoreException { keys.deleteEntry(alias); }
    @Override public Enumeration<String> engineAliases() { return call(keys::aliases); }
    @Override public boolean engineContainsAlias(String alias) { return call(() -> keys.containsAlias(alias)); }
    @Override public int engineSize() { return call(keys::size); }
    @Override public boolean engineIsKeyEntry(String alias) { return call(() -> keys.isKeyEntry(alias)); }
    @Override public boolean engineIsCertificateEntry(String alias) { return call(() -> keys.isCertificateEntry(alias)); }
    @Override public String engineGetCertificateAlias(Certificate cert) { return call(() -> keys.getCertificateAlias(cert)); }
    /**
     * Load and store on a KeyStore opened through this provider do nothing, so the shared entries
     * are left as they are; only install reads the file and only save writes it.
     */
    @Override public void engineStore(OutputStream out, char[] password) {}
    @Override public void engineLoad(InputStream in, char[] password) {}

    private interface Call<T> { T run() throws java.security.KeyStoreException; }

    private static <T> T call(Call<T> call) {
      try {
        return call.run();
      } catch (java.security.KeyStoreException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
