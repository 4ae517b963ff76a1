/*
 * Wraps a ProtoKeySerialization as a Key only after validateKey has run. For the SYMMETRIC and
 * ASYMMETRIC_PRIVATE results of serialization.d(), the access object goes to SecretKeyAccess.b,
 * and other results need nothing. The field is therefore set only when no exception was thrown.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyValidator extends Key {
    public final ProtoKeySerialization serialization;

    public KeyValidator(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        validateKey(serialization, access);
        this.serialization = serialization;
    }

    // Secret key material may only be wrapped when access is granted.
    public static void validateKey(ProtoKeySerialization serialization, SecretKeyAccess access) throws GeneralSecurityException {
        switch (serialization.d()) {
            case SYMMETRIC:
            case ASYMMETRIC_PRIVATE:
                SecretKeyAccess.b(access);
                break;
            default:
                break;
        }
    }
}
