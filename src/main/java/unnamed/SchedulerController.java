package unnamed;

/**
 * Created from the default {@link Scheduler} instance.
 */
public final class SchedulerController extends BaseController implements ControllerContract {

  /**
   * The arguments are never used; this always wraps the default Scheduler instance.
   */
  public SchedulerController(SchedulerArgs schedulerArgs) {
    super(Scheduler.getDefaultInstance());
  }
}
