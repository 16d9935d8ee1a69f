package unnamed; public class wd {}
