package unnamed

/**
 *  Registers and removes listeners for picture in picture mode changes.
 */
public interface PictureInPictureHost {
  /**
   * The listener receives PictureInPictureModeInfo whenever picture-in-picture mode changes.
   */
  public abstract fun addOnPictureInPictureModeChangedListener(
        listener: ConfigListener<PictureInPictureModeInfo>
  )

  public abstract fun removeOnPictureInPictureModeChangedListener(
        listener: ConfigListener<PictureInPictureModeInfo>
  )
}
