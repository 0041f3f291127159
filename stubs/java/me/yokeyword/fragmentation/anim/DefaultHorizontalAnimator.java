// Stand-in for yokeyword Fragmentation DefaultHorizontalAnimator: only the type.
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
