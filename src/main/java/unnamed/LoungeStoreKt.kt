package unnamed

/**
 * Single top-level value obtained by handing zS.d a factory that creates UH1.
 */
val sharedStore: h02<UH1> = zS.d { UH1() }
