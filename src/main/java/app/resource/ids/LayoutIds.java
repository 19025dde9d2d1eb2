/*
 * Holds 112 public static final int constants, named by letter, case and an optional 0 or 1
 * suffix, with no methods or mutable state. Because they are compile-time constants, they can
 * serve as switch case labels, and they are copied into the classes that read them when those
 * classes compile. No value repeats within the class, and none falls in the ranges used by the
 * drawable or integer constant classes.
 */
package app.resource.ids;

public final class LayoutIds {

    /**
     * Upper-case A through U run consecutively from 2131230981 to 2131231001, directly after
     * layoutLowerZ at 2131230980.
     */
    public static final int layoutUpperA = 2131230981;
    /**
     * The 0-suffixed upper-case fields are consecutive from A0 at 2131231074 to P0 at 2131231089,
     * so P0 is 2131231074 + 15.
     */
    public static final int layoutUpperA0 = 2131231074;
    public static final int layoutUpperB = 2131230982;
    public static final int layoutUpperB0 = 2131231075;
    public static final int layoutUpperC = 2131230983;
    public static final int layoutUpperC0 = 2131231076;
    public static final int layoutUpperD = 2131230984;
    public static final int layoutUpperD0 = 2131231077;
    public static final int layoutUpperE = 2131230985;
    public static final int layoutUpperE0 = 2131231078;
    public static final int layoutUpperF = 2131230986;
    public static final int layoutUpperF0 = 2131231079;
    public static final int layoutUpperG = 2131230987;
    public static final int layoutUpperG0 = 2131231080;
    public static final int layoutUpperH = 2131230988;
    public static final int layoutUpperH0 = 2131231081;
    public static final int layoutUpperI = 2131230989;
    public static final int layoutUpperI0 = 2131231082;
    public static final int layoutUpperJ = 2131230990;
    public static final int layoutUpperJ0 = 2131231083;
    public static final int layoutUpperK = 2131230991;
    public static final int layoutUpperK0 = 2131231084;
    public static final int layoutUpperL = 2131230992;
    public static final int layoutUpperL0 = 2131231085;
    public static final int layoutUpperM = 2131230993;
    public static final int layoutUpperM0 = 2131231086;
    public static final int layoutUpperN = 2131230994;
    public static final int layoutUpperN0 = 2131231087;
    public static final int layoutUpperO = 2131230995;
    public static final int layoutUpperO0 = 2131231088;
    public static final int layoutUpperP = 2131230996;
    public static final int layoutUpperP0 = 2131231089;
    public static final int layoutUpperQ = 2131230997;
    /**
     * Q0 jumps to 2131231105, leaving 2131231090 through 2131231104 unused here; Q0 through Z0
     * then run to 2131231114 without a gap.
     */
    public static final int layoutUpperQ0 = 2131231105;
    public static final int layoutUpperR = 2131230998;
    public static final int layoutUpperR0 = 2131231106;
    public static final int layoutUpperS = 2131230999;
    public static final int layoutUpperS0 = 2131231107;
    public static final int layoutUpperT = 2131231000;
    public static final int layoutUpperT0 = 2131231108;
    public static final int layoutUpperU = 2131231001;
    public static final int layoutUpperU0 = 2131231109;
    /**
     * V and W skip 2131231002 and 2131231003, and X through Z resume at 2131231008 after a second
     * two-value gap.
     */
    public static final int layoutUpperV = 2131231004;
    public static final int layoutUpperV0 = 2131231110;
    public static final int layoutUpperW = 2131231005;
    public static final int layoutUpperW0 = 2131231111;
    public static final int layoutUpperX = 2131231008;
    public static final int layoutUpperX0 = 2131231112;
    public static final int layoutUpperY = 2131231009;
    public static final int layoutUpperY0 = 2131231113;
    public static final int layoutUpperZ = 2131231010;
    public static final int layoutUpperZ0 = 2131231114;
    /**
     * Lower-case A stands apart at 2131230905, the smallest value in the class, while B starts a
     * run at 2131230956 that continues unbroken through layoutUpperU.
     */
    public static final int layoutLowerA = 2131230905;
    /**
     * Lower-case 0-suffixed values start at 2131231011, one after layoutUpperZ, and step by one up
     * to L0 at 2131231022.
     */
    public static final int layoutLowerA0 = 2131231011;
    /**
     * Only lower-case A through H have a 1-suffixed field; A1 directly follows layoutUpperZ0, and
     * the values climb by one up to F1 at 2131231120.
     */
    public static final int layoutLowerA1 = 2131231115;
    public static final int layoutLowerB = 2131230956;
    public static final int layoutLowerB0 = 2131231012;
    public static final int layoutLowerB1 = 2131231116;
    public static final int layoutLowerC = 2131230957;
    public static final int layoutLowerC0 = 2131231013;
    public static final int layoutLowerC1 = 2131231117;
    public static final int layoutLowerD = 2131230958;
    public static final int layoutLowerD0 = 2131231014;
    public static final int layoutLowerD1 = 2131231118;
    public static final int layoutLowerE = 2131230959;
    public static final int layoutLowerE0 = 2131231015;
    public static final int layoutLowerE1 = 2131231119;
    public static final int layoutLowerF = 2131230960;
    public static final int layoutLowerF0 = 2131231016;
    public static final int layoutLowerF1 = 2131231120;
    public static final int layoutLowerG = 2131230961;
    public static final int layoutLowerG0 = 2131231017;
    /**
     * G1 and H1 break the run, jumping to 2131231149 and 2131231173, the largest values in the
     * class.
     */
    public static final int layoutLowerG1 = 2131231149;
    public static final int layoutLowerH = 2131230962;
    public static final int layoutLowerH0 = 2131231018;
    public static final int layoutLowerH1 = 2131231173;
    public static final int layoutLowerI = 2131230963;
    public static final int layoutLowerI0 = 2131231019;
    public static final int layoutLowerJ = 2131230964;
    public static final int layoutLowerJ0 = 2131231020;
    public static final int layoutLowerK = 2131230965;
    public static final int layoutLowerK0 = 2131231021;
    public static final int layoutLowerL = 2131230966;
    public static final int layoutLowerL0 = 2131231022;
    public static final int layoutLowerM = 2131230967;
    /**
     * M0 skips 2131231023, so from here on a letter's value is no longer 2131231011 plus its
     * zero-based alphabet position; for M, that formula would give 2131231023.
     */
    public static final int layoutLowerM0 = 2131231024;
    public static final int layoutLowerN = 2131230968;
    public static final int layoutLowerN0 = 2131231025;
    public static final int layoutLowerO = 2131230969;
    public static final int layoutLowerO0 = 2131231026;
    public static final int layoutLowerP = 2131230970;
    public static final int layoutLowerP0 = 2131231027;
    public static final int layoutLowerQ = 2131230971;
    /**
     * Q0 skips two values after P0, and R0 jumps further to 2131231046; from there R0 through Z0
     * climb one at a time to 2131231054.
     */
    public static final int layoutLowerQ0 = 2131231030;
    public static final int layoutLowerR = 2131230972;
    public static final int layoutLowerR0 = 2131231046;
    public static final int layoutLowerS = 2131230973;
    public static final int layoutLowerS0 = 2131231047;
    public static final int layoutLowerT = 2131230974;
    public static final int layoutLowerT0 = 2131231048;
    public static final int layoutLowerU = 2131230975;
    public static final int layoutLowerU0 = 2131231049;
    public static final int layoutLowerV = 2131230976;
    public static final int layoutLowerV0 = 2131231050;
    public static final int layoutLowerW = 2131230977;
    public static final int layoutLowerW0 = 2131231051;
    public static final int layoutLowerX = 2131230978;
    public static final int layoutLowerX0 = 2131231052;
    public static final int layoutLowerY = 2131230979;
    public static final int layoutLowerY0 = 2131231053;
    public static final int layoutLowerZ = 2131230980;
    /**
     * All values stay far below Integer.MAX_VALUE of 2147483647, so each literal fits an int.
     */
    public static final int layoutLowerZ0 = 2131231054;
}
