/*
 * Defines a generated-style message whose long and int fields each start at a default and whose
 * presence is tracked by bits in zzc. Static setters write one field and set its bit, and clearZzg
 * resets both. A shared DEFAULT_INSTANCE is registered with the base class at class load and
 * serves newBuilder and the lazily built parser. dynamicMethod answers the base class's requests
 * by MethodToInvoke ordinal, including the field-info table in case 2.
 */
package unnamed;

public final class TimingEvent extends GeneratedMessageBase implements ControllerContract {
    private static volatile MessageParser PARSER;
    /**
     * Must be initialized before the static block below registers it, which textual order
     * guarantees.
     */
    private static final TimingEvent DEFAULT_INSTANCE = new TimingEvent();
    /**
     * Presence bits follow declaration order, doubling from zzd at 1 to zzz at 262144, so zzj owns
     * 64 and zzn 1024.
     */
    private int zzc;
    private long zzd = -1;
    private long zze = -1;
    private long zzf = -1;
    private long zzg = -1;
    private long zzh = -1;
    private long zzi = -1;
    /**
     * zzj and zzn default to 1000 and are written through index-based setters.
     */
    private int zzj = 1000;
    private long zzk = -1;
    private long zzl = -1;
    private long zzm = -1;
    private int zzn = 1000;
    private long zzo = -1;
    private long zzp = -1;
    private long zzu = -1;
    private long zzv = -1;
    /**
     * zzw and zzx default to 0, unlike the other longs, which start at -1.
     */
    private long zzw;
    private long zzx;
    private long zzy = -1;
    private long zzz = -1;
    private long zzA = -1;
    private long zzB = -1;

    static {
        registerDefaultInstance(TimingEvent.class, DEFAULT_INSTANCE);
    }

    public static TimingEventBuilder newBuilder() {
        return (TimingEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setZzd(TimingEvent o, long valor) {
        o.zzc |= 1;
        o.zzd = valor;
    }

    public static void setZze(TimingEvent o, long valor) {
        o.zzc |= 2;
        o.zze = valor;
    }

    public static void setZzf(TimingEvent o, long valor) {
        o.zzc |= 4;
        o.zzf = valor;
    }

    public static void setZzg(TimingEvent o, long valor) {
        o.zzc |= 8;
        o.zzg = valor;
    }

    public static void clearZzg(TimingEvent o) {
        // -9 is ~8, so only zzg's bit is cleared; for example zzc 12 becomes 4, and the value
        // returns to its -1 default.
        o.zzc &= -9;
        o.zzg = -1;
    }

    public static void setZzh(TimingEvent o, long valor) {
        o.zzc |= 16;
        o.zzh = valor;
    }

    public static void setZzi(TimingEvent o, long valor) {
        o.zzc |= 32;
        o.zzi = valor;
    }

    public static void setZzk(TimingEvent o, long valor) {
        o.zzc |= 128;
        o.zzk = valor;
    }

    public static void setZzl(TimingEvent o, long valor) {
        o.zzc |= 256;
        o.zzl = valor;
    }

    public static void setZzm(TimingEvent o, long valor) {
        o.zzc |= 512;
        o.zzm = valor;
    }

    public static void setZzo(TimingEvent o, long valor) {
        o.zzc |= 2048;
        o.zzo = valor;
    }

    public static void setZzp(TimingEvent o, long valor) {
        o.zzc |= 4096;
        o.zzp = valor;
    }

    public static void setZzu(TimingEvent o, long valor) {
        o.zzc |= 8192;
        o.zzu = valor;
    }

    public static void setZzv(TimingEvent o, long valor) {
        o.zzc |= 16384;
        o.zzv = valor;
    }

    public static void setZzw(TimingEvent o, long valor) {
        o.zzc |= 32768;
        o.zzw = valor;
    }

    public static void setZzx(TimingEvent o, long valor) {
        o.zzc |= 65536;
        o.zzx = valor;
    }

    public static void setZzy(TimingEvent o, long valor) {
        o.zzc |= 131072;
        o.zzy = valor;
    }

    public static void setZzz(TimingEvent o, long valor) {
        o.zzc |= 262144;
        o.zzz = valor;
    }

    public static void setZzj(TimingEvent o, int index) {
        // Stores index minus one, so setZzj(o, 3) leaves zzj at 2; the bit is set after the value.
        o.zzj = index - 1;
        o.zzc |= 64;
    }

    public static void setZzn(TimingEvent o, int index) {
        o.zzn = index - 1;
        o.zzc |= 1024;
    }

    public static TimingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessageBase
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            // Case 0 returns byte 1 and case 1 returns null; the cases are keyed to MethodToInvoke
            // declaration order, so reordering that enum changes behavior.
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The Object array, including two TimingEnumVerifier.INSTANCE entries, is passed
                // with DEFAULT_INSTANCE to newMessageInfo.
                return newMessageInfo(
                        DEFAULT_INSTANCE,
                        "", new Object[] {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        TimingEnumVerifier.INSTANCE,
                        "",
                        "",
                        "",
                        "",
                        TimingEnumVerifier.INSTANCE,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        ""
                });
            case 3:
                return new TimingEvent();
            case 4:
                return new TimingEventBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so at most one DefaultParser is installed even under concurrent
                // calls.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (TimingEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;

            default:
                throw new UnsupportedOperationException();
        }
    }
}
