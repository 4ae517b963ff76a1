/*
 * Holds an ASN.1 sequence of a version integer and two octet strings as two byte arrays. The
 * sequence constructor reads elements 0 to 2, while the second constructor takes two arrays
 * through Arrays.d. l() writes version 0 and both arrays back as a DER sequence in that same
 * order.
 */
package unnamed;

public class ByteArrayPairSequence extends ASN1Object {
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public ByteArrayPairSequence(ASN1Sequence seq) {
        // A sequence whose element 0 fails the K(0) check throws before either field is set.
        if (!ASN1Integer.H(seq.H(0)).K(0)) {
            throw new IllegalArgumentException("unknown version of sequence");
        }

        firstBytes = Arrays.d(ASN1OctetString.H(seq.H(1)).J());
        secondBytes = Arrays.d(ASN1OctetString.H(seq.H(2)).J());
    }

    public ByteArrayPairSequence(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = Arrays.d(firstBytes);
        this.secondBytes = Arrays.d(secondBytes);
    }

    public static ByteArrayPairSequence getInstance(Object o) {
        if (o instanceof ByteArrayPairSequence) {
            return (ByteArrayPairSequence)o;
        }

        if (o != null) {
            return new ByteArrayPairSequence(ASN1Sequence.G(o));
        }

        // Null input yields null rather than an exception.
        return null;
    }

    @Override
    public ASN1Primitive l() {
        ASN1EncodableVector v = new ASN1EncodableVector();

        v.a(new ASN1Integer(0L));
        v.a(new DEROctetString(firstBytes));
        v.a(new DEROctetString(secondBytes));

        return new DERSequence(v);
    }

    public byte[] getFirstBytes() {
        return Arrays.d(firstBytes);
    }

    public byte[] getSecondBytes() {
        return Arrays.d(secondBytes);
    }
}
