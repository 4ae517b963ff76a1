package unnamed

import java.io.RandomAccessFile

// A yr0 that reads from disk through the java.io.RandomAccessFile
// api. All access to the underlying file is synchronized on this object.
class RandomAccessFileSource(
    readWrite: Boolean,
    val file: RandomAccessFile
) : yr0(readWrite) {

    @Synchronized
    override fun L0(): Long {
        return file.length()
    }

    // throws java.io.IOException on read error
    // returns -1 if we reached end of file with no data
    // returns the number of bytes read otherwise
    @Synchronized
    override fun z0(offset: Long, buffer: ByteArray, startIndex: Int, maxCount: Int): Int {
        // Seeking and reading happen under the same lock, so concurrent calls cannot move the
        // shared file pointer between the two steps.
        file.seek(offset)
        var index = 0
        // A single read may return fewer bytes than asked, so reading repeats until maxCount bytes
        // are in.
        while (index < maxCount) {
            val readBytes = file.read(buffer, startIndex + index, maxCount - index)
            when {
                // java.io.RandomAccessFile.read returns -1 if the end of the stream is reached
                // and 0 if the length of the provided byte buffer is 0.
                readBytes != -1 -> index += readBytes
                // -1 is returned only when nothing was read. A short read at end of file returns
                // the partial count.
                index == 0 -> return -1
                else -> break
            }
        }
        return index
    }

    @Synchronized
    override fun i0() {
        file.close()
    }
}
