package nav

/** Marks the component a click's activity start is made for. */
interface ActivityStarter
