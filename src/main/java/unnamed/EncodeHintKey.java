package unnamed;

/**
 * Encapsulates a type of hint that a caller may pass to an encoding operation.
 */
public enum EncodeHintKey {
    /**
     * Declaration order fixes ordinal(); reordering changes any value stored by ordinal.
     */
    ERROR_CORRECTION,

    CHARACTER_SET,

    DATA_MATRIX_SHAPE,

    @Deprecated
    MIN_SIZE,

    @Deprecated
    MAX_SIZE,

    MARGIN,

    PDF417_COMPACT,

    PDF417_COMPACTION,

    PDF417_DIMENSIONS,

    AZTEC_LAYERS,

    QR_VERSION,

    GS1_FORMAT,

}
