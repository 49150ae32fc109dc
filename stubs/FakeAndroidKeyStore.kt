// Stand-in for the device's "AndroidKeyStore" security provider (NOT the real keystore), for the tests
// and the start under Robolectric: an in-memory java.security.Provider with a KeyStore and an AES
// KeyGenerator that accepts KeyGenParameterSpec, so MasterKey / EncryptedSharedPreferences can open.
// Keys are random AES keys made per alias and kept in memory only.
package stubs

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class FakeAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory stand-in for the Android keystore") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        private val KEYS = ConcurrentHashMap<String, Key>()

        /**
         * Registers the provider; calling it again replaces the registered one (one per Robolectric
         * sandbox class loader), so it is safe to call before every test.
         */
        @JvmStatic
        fun install() {
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(FakeAndroidKeyStore())
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = KEYS[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = if (KEYS.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            KEYS[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            KEYS.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(KEYS.keys)
        override fun engineContainsAlias(alias: String): Boolean = KEYS.containsKey(alias)
        override fun engineSize(): Int = KEYS.size
        override fun engineIsKeyEntry(alias: String): Boolean = KEYS.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /** Reads the alias and key size of android.security.keystore.KeyGenParameterSpec reflectively. */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs KeyGenParameterSpec")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            try {
                alias = params!!.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
                val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
                if (size > 0) bits = size
            } catch (e: ReflectiveOperationException) {
                throw IllegalArgumentException("expected a KeyGenParameterSpec, got $params", e)
            }
            if (random != null) this.random = random
        }

        override fun engineGenerateKey(): SecretKey {
            val bytes = ByteArray(bits / 8).also { random.nextBytes(it) }
            return SecretKeySpec(bytes, "AES").also { KEYS[alias!!] = it }
        }
    }
}
