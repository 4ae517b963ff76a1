package unnamed

/** A [FrameListener] that also receives frames together with a pan. */
interface PanFrameSink : FrameListener {
    /**
     * Delivers a batch of frames tied to the given pan.
     */
    fun addFrames(pan: String, frames: Collection<FrameData>)
}
