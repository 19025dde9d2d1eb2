/*
 * Holds 134 public static final int constants, one to three per letter in each case, and nothing
 * else. Each is a compile-time constant, so a class that reads one gets the literal value built
 * into it when it compiles, and changing a value here only reaches code that is recompiled. No two
 * fields share a value, because the ranges used (2131165379 to 2131165393, 2131165412 to
 * 2131165430, 2131165450 to 2131165545, and 2131165634 to 2131165637) do not overlap.
 */
package app.resource.ids;

/**
 * Final, so it cannot be subclassed; every member is static, so no instance is needed to read the
 * values.
 */
public final class DrawableIds {

    /**
     * Plain upper-case A through H run consecutively from 2131165423 to 2131165430, one step per
     * letter; 2131165431 to 2131165449 are left unused in this class before I.
     */
    public static final int drawableUpperA = 2131165423;
    /**
     * The 0-suffixed upper-case fields have no gaps from A0 at 2131165494 to Z0 at 2131165519, so
     * a letter's value is 2131165494 plus its zero-based alphabet position; for example, M0 is
     * 2131165494 + 12 = 2131165506.
     */
    public static final int drawableUpperA0 = 2131165494;
    /**
     * Only A, B, C and D have a 1-suffixed upper-case field, numbered 2131165634 to 2131165637;
     * these are the largest values in the class and sit well apart from every other run.
     */
    public static final int drawableUpperA1 = 2131165634;
    public static final int drawableUpperB = 2131165424;
    public static final int drawableUpperB0 = 2131165495;
    public static final int drawableUpperB1 = 2131165635;
    public static final int drawableUpperC = 2131165425;
    public static final int drawableUpperC0 = 2131165496;
    public static final int drawableUpperC1 = 2131165636;
    public static final int drawableUpperD = 2131165426;
    public static final int drawableUpperD0 = 2131165497;
    public static final int drawableUpperD1 = 2131165637;
    public static final int drawableUpperE = 2131165427;
    public static final int drawableUpperE0 = 2131165498;
    public static final int drawableUpperF = 2131165428;
    public static final int drawableUpperF0 = 2131165499;
    public static final int drawableUpperG = 2131165429;
    public static final int drawableUpperG0 = 2131165500;
    public static final int drawableUpperH = 2131165430;
    public static final int drawableUpperH0 = 2131165501;
    public static final int drawableUpperI = 2131165450;
    public static final int drawableUpperI0 = 2131165502;
    public static final int drawableUpperJ = 2131165451;
    public static final int drawableUpperJ0 = 2131165503;
    public static final int drawableUpperK = 2131165452;
    public static final int drawableUpperK0 = 2131165504;
    public static final int drawableUpperL = 2131165453;
    public static final int drawableUpperL0 = 2131165505;
    public static final int drawableUpperM = 2131165454;
    public static final int drawableUpperM0 = 2131165506;
    public static final int drawableUpperN = 2131165455;
    public static final int drawableUpperN0 = 2131165507;
    public static final int drawableUpperO = 2131165456;
    public static final int drawableUpperO0 = 2131165508;
    public static final int drawableUpperP = 2131165457;
    public static final int drawableUpperP0 = 2131165509;
    public static final int drawableUpperQ = 2131165458;
    public static final int drawableUpperQ0 = 2131165510;
    public static final int drawableUpperR = 2131165459;
    public static final int drawableUpperR0 = 2131165511;
    public static final int drawableUpperS = 2131165460;
    public static final int drawableUpperS0 = 2131165512;
    public static final int drawableUpperT = 2131165461;
    public static final int drawableUpperT0 = 2131165513;
    public static final int drawableUpperU = 2131165462;
    public static final int drawableUpperU0 = 2131165514;
    public static final int drawableUpperV = 2131165463;
    public static final int drawableUpperV0 = 2131165515;
    public static final int drawableUpperW = 2131165464;
    public static final int drawableUpperW0 = 2131165516;
    public static final int drawableUpperX = 2131165465;
    public static final int drawableUpperX0 = 2131165517;
    public static final int drawableUpperY = 2131165466;
    public static final int drawableUpperY0 = 2131165518;
    public static final int drawableUpperZ = 2131165467;
    public static final int drawableUpperZ0 = 2131165519;
    /**
     * Plain lower-case fields hold the lowest values in the class: A through O take 2131165379 to
     * 2131165393 in order, and then P jumps to 2131165412.
     */
    public static final int drawableLowerA = 2131165379;
    /**
     * The lower-case 0-suffixed run goes from 2131165468 to 2131165493, and drawableUpperA0 picks
     * up at 2131165494, so all 52 0-suffixed values form one unbroken block.
     */
    public static final int drawableLowerA0 = 2131165468;
    /**
     * Every lower-case letter has a 1-suffixed field, from 2131165520 for A1 to 2131165545 for Z1,
     * which starts directly after drawableUpperZ0.
     */
    public static final int drawableLowerA1 = 2131165520;
    public static final int drawableLowerB = 2131165380;
    public static final int drawableLowerB0 = 2131165469;
    public static final int drawableLowerB1 = 2131165521;
    public static final int drawableLowerC = 2131165381;
    public static final int drawableLowerC0 = 2131165470;
    public static final int drawableLowerC1 = 2131165522;
    public static final int drawableLowerD = 2131165382;
    public static final int drawableLowerD0 = 2131165471;
    public static final int drawableLowerD1 = 2131165523;
    public static final int drawableLowerE = 2131165383;
    public static final int drawableLowerE0 = 2131165472;
    public static final int drawableLowerE1 = 2131165524;
    public static final int drawableLowerF = 2131165384;
    public static final int drawableLowerF0 = 2131165473;
    public static final int drawableLowerF1 = 2131165525;
    public static final int drawableLowerG = 2131165385;
    public static final int drawableLowerG0 = 2131165474;
    public static final int drawableLowerG1 = 2131165526;
    public static final int drawableLowerH = 2131165386;
    public static final int drawableLowerH0 = 2131165475;
    public static final int drawableLowerH1 = 2131165527;
    public static final int drawableLowerI = 2131165387;
    public static final int drawableLowerI0 = 2131165476;
    public static final int drawableLowerI1 = 2131165528;
    public static final int drawableLowerJ = 2131165388;
    public static final int drawableLowerJ0 = 2131165477;
    public static final int drawableLowerJ1 = 2131165529;
    public static final int drawableLowerK = 2131165389;
    public static final int drawableLowerK0 = 2131165478;
    public static final int drawableLowerK1 = 2131165530;
    public static final int drawableLowerL = 2131165390;
    public static final int drawableLowerL0 = 2131165479;
    public static final int drawableLowerL1 = 2131165531;
    public static final int drawableLowerM = 2131165391;
    public static final int drawableLowerM0 = 2131165480;
    public static final int drawableLowerM1 = 2131165532;
    public static final int drawableLowerN = 2131165392;
    public static final int drawableLowerN0 = 2131165481;
    public static final int drawableLowerN1 = 2131165533;
    public static final int drawableLowerO = 2131165393;
    public static final int drawableLowerO0 = 2131165482;
    public static final int drawableLowerO1 = 2131165534;
    /**
     * Lower-case P through Z occupy 2131165412 to 2131165422, and drawableUpperA follows directly
     * at 2131165423, so the two runs join without a gap.
     */
    public static final int drawableLowerP = 2131165412;
    public static final int drawableLowerP0 = 2131165483;
    public static final int drawableLowerP1 = 2131165535;
    public static final int drawableLowerQ = 2131165413;
    public static final int drawableLowerQ0 = 2131165484;
    public static final int drawableLowerQ1 = 2131165536;
    public static final int drawableLowerR = 2131165414;
    public static final int drawableLowerR0 = 2131165485;
    public static final int drawableLowerR1 = 2131165537;
    public static final int drawableLowerS = 2131165415;
    public static final int drawableLowerS0 = 2131165486;
    public static final int drawableLowerS1 = 2131165538;
    public static final int drawableLowerT = 2131165416;
    public static final int drawableLowerT0 = 2131165487;
    public static final int drawableLowerT1 = 2131165539;
    public static final int drawableLowerU = 2131165417;
    public static final int drawableLowerU0 = 2131165488;
    public static final int drawableLowerU1 = 2131165540;
    public static final int drawableLowerV = 2131165418;
    public static final int drawableLowerV0 = 2131165489;
    public static final int drawableLowerV1 = 2131165541;
    public static final int drawableLowerW = 2131165419;
    public static final int drawableLowerW0 = 2131165490;
    public static final int drawableLowerW1 = 2131165542;
    public static final int drawableLowerX = 2131165420;
    public static final int drawableLowerX0 = 2131165491;
    public static final int drawableLowerX1 = 2131165543;
    public static final int drawableLowerY = 2131165421;
    public static final int drawableLowerY0 = 2131165492;
    public static final int drawableLowerY1 = 2131165544;
    public static final int drawableLowerZ = 2131165422;
    public static final int drawableLowerZ0 = 2131165493;
    /**
     * This closes the run that starts at drawableUpperI; every value stays below Integer.MAX_VALUE
     * of 2147483647, so each literal compiles as a plain int.
     */
    public static final int drawableLowerZ1 = 2131165545;
}
