package unnamed; public class r00 {}
