package unnamed; public class TimedCache {}
