// Stand-in for yokeyword Fragmentation FragmentAnimator: only the type; transitions are not
// animated here.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
