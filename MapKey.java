package unnamed; public class MapKey {}
