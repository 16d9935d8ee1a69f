package unnamed; public class ScoredCandidate {}
