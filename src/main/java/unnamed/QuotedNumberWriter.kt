/*
 * Overrides each integer write so that the value's bits are printed as an unsigned decimal. The
 * output goes through writeQuoted or plain write, depending on the flag fixed at construction.
 */
package unnamed

/**
 * Writes numbers as unsigned values, quoted when [forceQuoting] is set.
 */
class QuotedNumberWriter(
    writer: TextAppender,
    private val forceQuoting: Boolean,
) : JsonValueWriter(writer) {

    /**
     * Example: a Byte of -1 is written as 255, and an Int of -1 as 4294967295.
     */
    override fun writeByte(v: Byte) = if (forceQuoting)
        writeQuoted(v.toUByte().toString())
    else
        write(v.toUByte().toString())

    override fun writeShort(v: Short) = if (forceQuoting)
        writeQuoted(v.toUShort().toString())
    else
        write(v.toUShort().toString())

    override fun writeInt(v: Int) = if (forceQuoting)
        writeQuoted(v.toUInt().toString())
    else
        write(v.toUInt().toString())

    override fun writeLong(v: Long) = if (forceQuoting)
        writeQuoted(v.toULong().toString())
    else
        write(v.toULong().toString())
}
