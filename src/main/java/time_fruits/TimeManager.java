package time_fruits;

/** purchase.TimeProvider under the name time_fruits.TimeManager. */
public class TimeManager extends purchase.TimeProvider {
}
