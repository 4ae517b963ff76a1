package unnamed;

public final class KeyBuilder extends Rc5 implements Qd5 {

    // Always fails; instances are created through the other constructor.
    public KeyBuilder() {
        super(null);
        throw null;
    }

    public final KeyBuilder setParams(jc5 value) {
        x();
        w95.j0((w95) this.A, value);
        return this;
    }

    public KeyBuilder(u95 marker) {
        super(w95.f0());
    }
}
