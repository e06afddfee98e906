/*
 * Holds a fixed table of integer identifiers: a long list of named int constants and a set of
 * named int arrays, all public, static and final, with no methods. The scalar constants are
 * compile-time constants, so the compiler copies their values into every class that reads them,
 * and a changed value only reaches those classes once they are recompiled. The arrays are not
 * compile-time constants; the static block fills them once, when the class is first initialized.
 * No code in this class links a constant to an array or reads either one.
 */
package app.attr;

/**
 * Every member is static, so values are read through the class name and no instance is needed.
 */
public final class AttrIds {
    /**
     * The constants are grouped by a letter and an optional digit suffix, and within one suffix
     * the values often rise in steps of one: ATTR_A1 through ATTR_N1 go 9, 10, … 22, and ATTR_A2
     * through ATTR_L2 go 2, 3, … 13. Editing one value in such a run can make it equal to a
     * neighbour, for example ATTR_B2 set to 4 would match ATTR_C2.
     */
    public static final int ATTR_A = 3;
    /**
     * ATTR_A0 stands apart from the run that ATTR_B0 through ATTR_L0 form, which counts up by one
     * from 114 to 124.
     */
    public static final int ATTR_A0 = 84;
    public static final int ATTR_A1 = 9;
    public static final int ATTR_A2 = 2;
    public static final int ATTR_A3 = 27;
    public static final int ATTR_B = 4;
    public static final int ATTR_B0 = 114;
    public static final int ATTR_B1 = 10;
    public static final int ATTR_B2 = 3;
    public static final int ATTR_B3 = 28;
    public static final int ATTR_C = 5;
    public static final int ATTR_C0 = 115;
    public static final int ATTR_C1 = 11;
    public static final int ATTR_C2 = 4;
    public static final int ATTR_C3 = 29;
    public static final int ATTR_D0 = 116;
    public static final int ATTR_D1 = 12;
    public static final int ATTR_D2 = 5;
    /**
     * Values are not unique across the class: ATTR_E, ATTR_E3, ATTR_H, ATTR_H3, ATTR_L3 and others
     * are all 0, so a value alone cannot tell these names apart. Two of them used as case labels
     * in one switch would not compile, because the labels would be duplicates.
     */
    public static final int ATTR_E = 0;
    public static final int ATTR_E0 = 117;
    public static final int ATTR_E1 = 13;
    public static final int ATTR_E2 = 6;
    public static final int ATTR_E3 = 0;
    public static final int ATTR_F = 1;
    public static final int ATTR_F0 = 118;
    public static final int ATTR_F1 = 14;
    public static final int ATTR_F2 = 7;
    public static final int ATTR_F3 = 4;
    public static final int ATTR_G0 = 119;
    public static final int ATTR_G1 = 15;
    public static final int ATTR_G2 = 8;
    public static final int ATTR_H = 0;
    public static final int ATTR_H0 = 120;
    public static final int ATTR_H1 = 16;
    public static final int ATTR_H2 = 9;
    public static final int ATTR_H3 = 0;
    public static final int ATTR_I = 1;
    public static final int ATTR_I0 = 121;
    public static final int ATTR_I1 = 17;
    public static final int ATTR_I2 = 10;
    public static final int ATTR_I3 = 1;
    public static final int ATTR_J = 2;
    public static final int ATTR_J0 = 122;
    public static final int ATTR_J1 = 18;
    public static final int ATTR_J2 = 11;
    public static final int ATTR_J3 = 2;
    public static final int ATTR_K = 3;
    public static final int ATTR_K0 = 123;
    public static final int ATTR_K1 = 19;
    public static final int ATTR_K2 = 12;
    public static final int ATTR_L = 4;
    public static final int ATTR_L0 = 124;
    public static final int ATTR_L1 = 20;
    public static final int ATTR_L2 = 13;
    public static final int ATTR_L3 = 0;
    public static final int ATTR_M = 5;
    public static final int ATTR_M1 = 21;
    public static final int ATTR_M3 = 1;
    public static final int ATTR_N = 6;
    /**
     * ATTR_N0, ATTR_P0, ATTR_U0 and ATTR_y0 are also 0, so a digit-0 suffix does not mark one
     * unbroken run of values.
     */
    public static final int ATTR_N0 = 0;
    public static final int ATTR_N1 = 22;
    public static final int ATTR_N2 = 0;
    public static final int ATTR_N3 = 2;
    public static final int ATTR_O = 7;
    public static final int ATTR_O2 = 1;
    public static final int ATTR_P0 = 0;
    public static final int ATTR_P1 = 1;
    public static final int ATTR_P2 = 2;
    public static final int ATTR_Q = 1;
    public static final int ATTR_Q0 = 1;
    public static final int ATTR_Q1 = 5;
    public static final int ATTR_Q2 = 3;
    public static final int ATTR_R = 2;
    public static final int ATTR_R0 = 2;
    public static final int ATTR_R1 = 7;
    public static final int ATTR_R2 = 4;
    public static final int ATTR_S = 3;
    public static final int ATTR_S0 = 3;
    public static final int ATTR_S1 = 8;
    public static final int ATTR_S2 = 5;
    public static final int ATTR_T2 = 10;
    public static final int ATTR_U = 0;
    public static final int ATTR_U0 = 0;
    public static final int ATTR_U1 = 0;
    public static final int ATTR_U2 = 11;
    public static final int ATTR_V = 1;
    public static final int ATTR_V0 = 1;
    public static final int ATTR_V1 = 2;
    public static final int ATTR_V2 = 12;
    public static final int ATTR_W = 2;
    public static final int ATTR_W0 = 2;
    public static final int ATTR_W2 = 13;
    public static final int ATTR_X = 3;
    public static final int ATTR_X0 = 3;
    public static final int ATTR_X1 = 0;
    public static final int ATTR_X2 = 14;
    public static final int ATTR_Y0 = 4;
    public static final int ATTR_Y1 = 1;
    public static final int ATTR_Y2 = 15;
    public static final int ATTR_Z = 0;
    public static final int ATTR_Z0 = 5;
    public static final int ATTR_a0 = 1;
    public static final int ATTR_a1 = 6;
    public static final int ATTR_a2 = 0;
    /**
     * The lowercase digit-3 series starts here at 0, skips 1, and then counts up by one from
     * ATTR_b3 = 2 through ATTR_z3 = 26. ATTR_A3, ATTR_B3 and ATTR_C3 carry it on with 27, 28 and
     * 29.
     */
    public static final int ATTR_a3 = 0;
    public static final int ATTR_b = 0;
    public static final int ATTR_b0 = 2;
    public static final int ATTR_b1 = 7;
    public static final int ATTR_b2 = 1;
    public static final int ATTR_b3 = 2;
    public static final int ATTR_c = 1;
    public static final int ATTR_c0 = 3;
    public static final int ATTR_c1 = 8;
    public static final int ATTR_c2 = 2;
    public static final int ATTR_c3 = 3;
    public static final int ATTR_d = 2;
    public static final int ATTR_d0 = 4;
    public static final int ATTR_d2 = 3;
    public static final int ATTR_d3 = 4;
    public static final int ATTR_e = 3;
    public static final int ATTR_e0 = 5;
    public static final int ATTR_e1 = 0;
    public static final int ATTR_e2 = 4;
    public static final int ATTR_e3 = 5;
    public static final int ATTR_f = 7;
    public static final int ATTR_f0 = 6;
    public static final int ATTR_f1 = 3;
    public static final int ATTR_f2 = 5;
    public static final int ATTR_f3 = 6;
    public static final int ATTR_g = 9;
    public static final int ATTR_g2 = 6;
    public static final int ATTR_g3 = 7;
    public static final int ATTR_h = 10;
    public static final int ATTR_h0 = 1;
    public static final int ATTR_h1 = 0;
    public static final int ATTR_h2 = 7;
    public static final int ATTR_h3 = 8;
    public static final int ATTR_i = 12;
    public static final int ATTR_i0 = 2;
    public static final int ATTR_i1 = 1;
    public static final int ATTR_i2 = 8;
    public static final int ATTR_i3 = 9;
    public static final int ATTR_j = 13;
    public static final int ATTR_j0 = 3;
    public static final int ATTR_j2 = 9;
    public static final int ATTR_j3 = 10;
    public static final int ATTR_k = 14;
    public static final int ATTR_k0 = 4;
    public static final int ATTR_k1 = 0;
    public static final int ATTR_k2 = 10;
    public static final int ATTR_k3 = 11;
    public static final int ATTR_l = 15;
    public static final int ATTR_l0 = 5;
    public static final int ATTR_l1 = 1;
    public static final int ATTR_l2 = 11;
    public static final int ATTR_l3 = 12;
    public static final int ATTR_m = 17;
    public static final int ATTR_m0 = 6;
    public static final int ATTR_m1 = 2;
    public static final int ATTR_m2 = 12;
    public static final int ATTR_m3 = 13;
    public static final int ATTR_n = 20;
    public static final int ATTR_n0 = 7;
    public static final int ATTR_n1 = 3;
    public static final int ATTR_n2 = 13;
    public static final int ATTR_n3 = 14;
    public static final int ATTR_o = 22;
    public static final int ATTR_o0 = 8;
    public static final int ATTR_o1 = 4;
    public static final int ATTR_o2 = 14;
    public static final int ATTR_o3 = 15;
    public static final int ATTR_p = 25;
    public static final int ATTR_p0 = 9;
    public static final int ATTR_p1 = 5;
    public static final int ATTR_p2 = 15;
    public static final int ATTR_p3 = 16;
    public static final int ATTR_q = 26;
    public static final int ATTR_q0 = 10;
    public static final int ATTR_q2 = 16;
    public static final int ATTR_q3 = 17;
    public static final int ATTR_r = 27;
    public static final int ATTR_r0 = 11;
    public static final int ATTR_r1 = 0;
    public static final int ATTR_r3 = 18;
    public static final int ATTR_s = 28;
    public static final int ATTR_s0 = 12;
    public static final int ATTR_s1 = 1;
    public static final int ATTR_s2 = 0;
    public static final int ATTR_s3 = 19;
    public static final int ATTR_t0 = 13;
    public static final int ATTR_t1 = 2;
    public static final int ATTR_t2 = 1;
    public static final int ATTR_t3 = 20;
    public static final int ATTR_u = 0;
    public static final int ATTR_u0 = 14;
    public static final int ATTR_u1 = 3;
    public static final int ATTR_u2 = 2;
    public static final int ATTR_u3 = 21;
    public static final int ATTR_v0 = 17;
    public static final int ATTR_v1 = 4;
    public static final int ATTR_v2 = 3;
    public static final int ATTR_v3 = 22;
    public static final int ATTR_w = 0;
    public static final int ATTR_w0 = 18;
    public static final int ATTR_w1 = 5;
    public static final int ATTR_w2 = 4;
    public static final int ATTR_w3 = 23;
    public static final int ATTR_x1 = 6;
    public static final int ATTR_x3 = 24;
    public static final int ATTR_y = 0;
    public static final int ATTR_y0 = 0;
    public static final int ATTR_y1 = 7;
    public static final int ATTR_y2 = 0;
    public static final int ATTR_y3 = 25;
    public static final int ATTR_z = 2;
    public static final int ATTR_z0 = 1;
    public static final int ATTR_z1 = 8;
    public static final int ATTR_z2 = 1;
    public static final int ATTR_z3 = 26;
    /**
     * These are blank finals, so the static block must assign each one exactly once or the class
     * does not compile. final fixes only the array reference; the elements can still be written
     * through it.
     */
    public static final int[] STYLEABLE_D;
    public static final int[] STYLEABLE_D3;
    public static final int[] STYLEABLE_G;
    public static final int[] STYLEABLE_G3;
    public static final int[] STYLEABLE_K3;
    public static final int[] STYLEABLE_M0;
    public static final int[] STYLEABLE_M2;
    public static final int[] STYLEABLE_O0;
    public static final int[] STYLEABLE_O1;
    public static final int[] STYLEABLE_P;
    public static final int[] STYLEABLE_T;
    public static final int[] STYLEABLE_T0;
    public static final int[] STYLEABLE_T1;
    public static final int[] STYLEABLE_W1;
    public static final int[] STYLEABLE_Y;
    public static final int[] STYLEABLE_Z1;
    public static final int[] STYLEABLE_Z2;
    public static final int[] STYLEABLE_a;
    public static final int[] STYLEABLE_d1;
    public static final int[] STYLEABLE_g0;
    public static final int[] STYLEABLE_g1;
    public static final int[] STYLEABLE_j1;
    public static final int[] STYLEABLE_q1;
    public static final int[] STYLEABLE_r2;
    public static final int[] STYLEABLE_t;
    public static final int[] STYLEABLE_v;
    public static final int[] STYLEABLE_x;
    public static final int[] STYLEABLE_x0;
    public static final int[] STYLEABLE_x2;

    static {
        // Each array lists its values in strictly ascending order, with no repeats inside one
        // array. Keep that order when editing, because inserting a value shifts the position of
        // every later element. The assignments here do not follow the declaration order above, and
        // since each one builds its array from literals alone, their order has no effect on the
        // result.
        STYLEABLE_a = new int[]{
                2130903119, 2130903126, 2130903127, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903313,
                2130903330, 2130903331, 2130903356, 2130903442, 2130903448, 2130903454, 2130903455, 2130903459, 2130903471, 2130903490,
                2130903599, 2130903655, 2130903730, 2130903739, 2130903740, 2130904242, 2130904245, 2130904334, 2130904344};
        // STYLEABLE_t, STYLEABLE_v and STYLEABLE_M0 each hold a single value.
        STYLEABLE_t = new int[]{16842931};
        STYLEABLE_v = new int[]{16843071};
        // Values recur across arrays: 2130903119, 2130903126, 2130903442, 2130904245 and
        // 2130904344 appear both here and in STYLEABLE_a. Each array holds its own copy of the
        // number, so editing it in one array leaves the others unchanged.
        STYLEABLE_x = new int[]{2130903119, 2130903126, 2130903237, 2130903442, 2130904245, 2130904344};
        STYLEABLE_D = new int[]{2130903376, 2130903477};
        STYLEABLE_G = new int[]{16842994, 2130903178, 2130903179, 2130903588, 2130903589, 2130903652, 2130904201, 2130904205};
        STYLEABLE_P = new int[]{16843033, 2130904220, 2130904332, 2130904333};
        STYLEABLE_T = new int[]{16843074, 2130904328, 2130904329, 2130904330};
        STYLEABLE_Y = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        STYLEABLE_g0 = new int[]{16842804, 2130903112, 2130903113, 2130903114, 2130903115, 2130903116, 2130903340, 2130903341, 2130903342, 2130903343, 2130903345, 2130903346, 2130903347, 2130903348, 2130903399, 2130903423, 2130903432, 2130903511, 2130903582, 2130904284, 2130904313};
        // The largest array in the class, with 125 values, 12 rows of ten and a last row of five.
        STYLEABLE_x0 = new int[]{
                16842839, 16842926, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
                2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076,
                2130903077, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903084, 2130903085, 2130903086,
                2130903087, 2130903088, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903111, 2130903153, 2130903171,
                2130903172, 2130903173, 2130903174, 2130903175, 2130903180, 2130903181, 2130903196, 2130903203, 2130903243, 2130903244,
                2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903256, 2130903257, 2130903263, 2130903285, 2130903327,
                2130903328, 2130903329, 2130903332, 2130903334, 2130903350, 2130903351, 2130903353, 2130903354, 2130903355, 2130903454,
                2130903468, 2130903584, 2130903585, 2130903586, 2130903587, 2130903590, 2130903591, 2130903592, 2130903593, 2130903594,
                2130903595, 2130903596, 2130903597, 2130903598, 2130903677, 2130903678, 2130903679, 2130903729, 2130903731, 2130904155,
                2130904158, 2130904159, 2130904160, 2130904179, 2130904182, 2130904183, 2130904184, 2130904216, 2130904217, 2130904252,
                2130904295, 2130904297, 2130904298, 2130904299, 2130904301, 2130904302, 2130904303, 2130904304, 2130904308, 2130904309,
                2130904350, 2130904351, 2130904352, 2130904353, 2130904396, 2130904444, 2130904445, 2130904446, 2130904447, 2130904448,
                2130904449, 2130904450, 2130904451, 2130904452, 2130904453};
        STYLEABLE_M0 = new int[]{2130903097};
        STYLEABLE_O0 = new int[]{16843015, 2130903176, 2130903182, 2130903183};
        STYLEABLE_T0 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903331, 2130903333, 2130903631, 2130904196};
        STYLEABLE_d1 = new int[]{16842931, 16842996, 16842997, 16843137};
        STYLEABLE_g1 = new int[]{16843436, 16843437};
        STYLEABLE_j1 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        STYLEABLE_q1 = new int[]{
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
                16843236, 16843237, 16843375, 2130903071, 2130903089, 2130903091, 2130903099, 2130903271, 2130903465, 2130903466,
                2130903660, 2130904195, 2130904355};
        STYLEABLE_O1 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903735, 2130904240};
        STYLEABLE_T1 = new int[]{16843126, 16843465, 2130903667};
        STYLEABLE_W1 = new int[]{2130903669, 2130903675};
        STYLEABLE_Z1 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903230, 2130903264, 2130903321, 2130903438, 2130903467, 2130903512, 2130904152, 2130904153, 2130904177, 2130904178, 2130904241, 2130904249, 2130904398};
        STYLEABLE_r2 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903730};
        STYLEABLE_x2 = new int[]{16843044, 16843045, 16843074, 2130904200, 2130904218, 2130904250, 2130904251, 2130904253, 2130904322, 2130904323, 2130904324, 2130904359, 2130904364, 2130904365};
        STYLEABLE_M2 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903423, 2130903432, 2130904284, 2130904313};
        STYLEABLE_Z2 = new int[]{16842927, 16843072, 2130903177, 2130903238, 2130903239, 2130903272, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903599, 2130903600, 2130903624, 2130903632, 2130903653, 2130903654, 2130903730, 2130904242, 2130904243, 2130904244, 2130904334, 2130904336, 2130904337, 2130904338, 2130904339, 2130904340, 2130904341, 2130904342, 2130904343};
        STYLEABLE_D3 = new int[]{16842752, 16842970, 2130903671, 2130903674, 2130904316};
        STYLEABLE_G3 = new int[]{16842964, 2130903128, 2130903129};
        STYLEABLE_K3 = new int[]{16842960, 16842994, 16842995};
    }
}
