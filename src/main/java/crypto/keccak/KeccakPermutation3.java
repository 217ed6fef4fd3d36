/*
 * Advances a shared block of 32-bit words by one round of a fixed boolean circuit. The work is
 * done in place on the object passed to the constructor. The class reads many int fields of that
 * object and combines them into a long chain of local terms using only XOR, AND, OR and NOT. It
 * then writes results back into fields, either XOR-ed into the field's old value or replacing it
 * outright. No shifts or arithmetic are used, so each of the 32 bit positions is computed on its
 * own, as 32 independent copies of the circuit. Many fields are read near the top and overwritten
 * further down, so the statement order is part of the result.
 */
package crypto.keccak;

import com.google.ads.interactivemedia.v3.internal.apc;

/**
 * Updates the state words held in {@code apc} through a fixed boolean circuit.
 * The byte arrays passed to {@link #permute} are not read or written.
 */
public final class KeccakPermutation3 implements Permutation {
    /**
     * Only this reference is fixed; permute mutates the fields of the object it points to, so any
     * other holder of the same object sees every update.
     */
    public final apc state;

    /**
     * Stores the caller's object itself rather than a copy; nothing is checked here, so a null
     * state only fails when permute first dereferences it.
     */
    public KeccakPermutation3(apc state) {
        this.state = state;
    }

    /**
     * Each call reads the current field values and leaves new ones behind, so calling it twice
     * applies the circuit twice; results depend on how many calls came before.
     */
    @Override
    public final void permute(byte[] input, byte[] output) {
        // All reads and writes go through this single alias, so a write to a field is visible to
        // any later read of that field within this same call.
        apc st = this.state;
        int term0 = st.D1 ^ st.k2;
        int src1 = st.k0;
        int term1 = st.U0;
        // Java binds & tighter than ^ and ^ tighter than |, so this is (~term0 & src1) ^ (...) ^
        // G0; at a bit where term0 is 1 and src1 is 1, the first product is 0. Old values of i2
        // and G0 are read here, before both are overwritten further down.
        int term2 = ~term0 & src1 ^ (st.S0 ^ term1 ^ st.i2 ^ st.q0) ^ st.G0;
        int term3 = st.U1 ^ term2;
        int term4 = st.D;
        int term5 = term4 | term3;
        int term6 = st.L;
        int term7 = term6 ^ term2;
        int term8 = st.V1 ^ term7;
        int term9 = ~term4;
        int src2 = st.v;
        int term10 = ~term2 & term6;
        int term11 = ~src2;
        // Because term10 | term2 equals term2 | term6, this is ((term2 | term6) & ~src2) ^ term2;
        // at a bit with term2 = 0, term6 = 1, src2 = 0 it gives 1.
        int term12 = (term10 | term2) & term11 ^ term2;
        int term13 = st.v1 ^ term10 ^ ((src2 | term7) ^ term7 | term4);
        int term14 = term7 ^ term10 & term11;
        int src3 = st.f;
        int term15 = term13 ^ ~(term14 ^ term8 & term9) & src3;
        int src4 = st.r1;
        int term16 = term6 | term2;
        int term17 = ~(term3 ^ (term4 | term16)) & src3 ^ (((src2 | term10) ^ term2) & term4 ^ term14);
        int term18 = (term16 ^ st.M0) & term9;
        int term19 = ~term6 & term2;
        int term20 = (term18 ^ (~term19 & term2 | src2)) & src3 ^ (term16 ^ src2 ^ (term4 | term14));
        // Chained assignment: the same value goes into field i2 and into term21, which later feeds
        // many outputs; the middle part is src4 & term15 because & binds before ^.
        int term21 = st.i2 = term20 ^ src4 & term15 ^ src1;
        // The new e1 is the old e1 XOR-ed with (term15 | src4) ^ term20, so the field accumulates
        // rather than being replaced.
        st.e1 = (term15 | src4) ^ term20 ^ st.e1;
        int term22 = (term11 & term19 ^ term10 ^ term5) & src3 ^ (((src2 | term2) ^ term2 | term4) ^ term12);
        int term23 = st.T1 = term17 ^ src4 & term22 ^ st.T1;
        int term24 = st.I = term17 ^ (term22 | src4) ^ st.I;
        int term25 = st.i;
        int term26 = term1 & ~term25 ^ st.y1;
        int src5 = st.a;
        int term27 = st.G;
        int term28 = src5 & term27;
        int term29 = st.j2 ^ term28 ^ st.O1;
        int src6 = st.y;
        int term30 = ~term28 & term25;
        int term31 = st.f0 ^ term30 ^ ~(st.I0 ^ term28 & term25) & src6 ^ st.O0 ^ st.P;
        // Field X is read before it is rewritten further down (to term252 & term310), and the
        // field written into here is read again in this same call at term32.
        int term32 = st.K = ~st.X & term31 ^ st.N0 ^ st.K;
        int term33 = st.B0 & term31;
        int term34 = st.b1 = st.h2 ^ term33 ^ st.b1;
        int term35 = ~st.d2 & term31;
        int term36 = st.o = st.h0 ^ term35 ^ st.o;
        int term37 = ~st.y0 & term31;
        // The old y0 was captured on the previous line; the new y0 is then built from that
        // product, M1 and field a, so swapping these two lines would change the outcome.
        int term38 = st.y0 = st.M1 ^ term37 ^ src5;
        int term39 = ~(st.R1 ^ term30) & src6 ^ st.W1;
        int term40 = (term26 ^ term29 & src6) & src1 ^ term39 ^ st.F;
        // Field F was read in the expression above before this overwrite; term40 also flows onward
        // into most later terms of this block.
        st.F = term40;
        int term41 = st.N;
        int term42 = term41 ^ term40;
        int term43 = st.V;
        int term44 = ~term42 & term43;
        // term42 ^ (term43 & term42) reduces to term42 & ~term43; e.g. term42 = 1, term43 = 0
        // gives 1, and term43 = 1 gives 0.
        int term45 = term42 ^ term43 & term42;
        int term46 = term42 ^ term44;
        int src7 = st.d0;
        int term47 = ~term46 & src7;
        int term48 = term46 ^ src7;
        int term49 = ~term41 & term40;
        int term50 = st.m1 ^ term49;
        int term51 = ~(~term49 & term40) & term43;
        int term52 = term40 ^ term51;
        int term53 = ~term40;
        int term54 = term43 & term53;
        // Parsed as src7 | (term41 ^ term54), since ^ binds tighter than |; adding parentheses
        // around src7 | term41 would change the result.
        int term55 = src7 | term41 ^ term54;
        int term56 = term41 & term40;
        int term57 = ~src7;
        int src8 = st.l0;
        int term58 = src8 | term44 ^ term56 & term57;
        int term59 = term56 ^ term54;
        int term60 = ~src8;
        int term61 = ~term50 & src7 ^ (st.r0 ^ term59 & src7) & term60;
        int term62 = st.L0;
        int term63 = term43 & term56;
        int term64 = (term41 ^ term63) & src7;
        int term65 = term41 & term53;
        int term66 = ~term65;
        // e0 is XOR-accumulated; term61 & term62 is one summand, and the remaining parenthesised
        // XOR chain is another.
        int term67 = st.e0 = term61 & term62 ^ (term66 & term43 ^ term49 ^ term47 ^ st.g1) ^ st.e0;
        int term68 = term40 | term41;
        int term69 = term51 ^ term68;
        int term70 = term43 & ~term68;
        // The final ^ term25 brings in field i's value from the start of the call; field i is only
        // overwritten much later, so that old value is what enters here.
        int term71 = term45 ^ src7 & term66 ^ term58 ^ ~((term50 ^ term59 & term57) & term60 ^ (term43 & term65 ^ term70 & src7)) & term62 ^ term25;
        // I0 was already read at term31 earlier in this call; the new value only takes effect on
        // the next call.
        st.I0 = term71;
        int term72 = ~term38;
        int term73 = term71 & term72;
        int term74 = st.a1 ^ term68 ^ term64;
        int term75 = ~(term68 ^ term54) & src7;
        // The new k folds in the old k, and term76 is reused later to build T, N, H and E1.
        int term76 = st.k = ~(term74 ^ (term75 ^ (term70 ^ term49)) & term60) & term62 ^ ((term69 ^ term55 | src8) ^ term48) ^ st.k;
        int term77 = st.u1 = (term45 ^ src7 & term40 | src8) ^ (term69 ^ term64) ^ (term44 ^ ~(term68 ^ term63) & src7 ^ (src8 | term52 ^ term75)) & term62 ^ st.u1;
        int term78 = (src5 | st.J) ^ st.a0 ^ st.o1 ^ st.j0;
        // j0 was read inside term78 just above, so the new j0 depends on the old one.
        st.j0 = term78;
        int src9 = st.h;
        int src10 = st.p;
        // (term78 | src9) ^ src9 equals term78 & ~src9, so term79 = (term78 & ~src9 & src10) ^
        // term78; with term78 = 1 and src9 = 0, src10 = 1 it gives 0.
        int term79 = ((term78 | src9) ^ src9) & src10 ^ term78;
        int src11 = st.m0;
        int term80 = ~term78;
        int term81 = src11 & term80;
        int src12 = st.n;
        int term82 = src12 ^ term81;
        int term83 = term4 & term80;
        int term84 = src11 ^ term83;
        int src13 = st.b0;
        int term85 = src13 & term84;
        int term86 = ~term84 & src13;
        int term87 = term41 & term80;
        int term88 = term87 & term53;
        int term89 = st.I1;
        int src14 = st.w1;
        int term90 = src14 ^ (term78 | term89);
        int src15 = st.n0;
        int term91 = ~(term81 & ~src13) & src9;
        int term92 = st.H1;
        int term93 = ~(term92 ^ src15 & term80) & src10;
        int term94 = (term82 ^ ~(term6 ^ src12 & term80) & src13) & src9;
        int src16 = st.b;
        int term95 = src16 ^ (term78 | term6) ^ term85;
        int term96 = ~(term6 ^ term81) & src13;
        int term97 = st.L1;
        int term98 = term78 | src14;
        int term99 = src9 ^ term98;
        int term100 = (term97 ^ (src10 | term99)) & term53;
        int term101 = (src15 ^ term87) & src10 ^ term97;
        int term102 = ~src10;
        int term103 = term99 & term102;
        int term104 = st.N1 | term78;
        int term105 = src11 ^ term104;
        int term106 = (st.W | term78) ^ src9;
        int term107 = term86 ^ (term104 ^ src12);
        int term108 = (term97 & term80 ^ term97) & term102 | term40;
        int term109 = ~(st.B ^ term83) & src13;
        int term110 = term4 ^ term78;
        int term111 = term94 ^ (term110 ^ st.C0);
        int term112 = ((term78 | term97) ^ st.v0 | term40) ^ term106;
        int src17 = st.x;
        int term113 = term6 ^ term78 ^ ~(term6 ^ st.c1 & term80) & src13;
        // The new Y folds in the old Y; term114 and its complement term115 then drive the long run
        // of single-field writes that follows.
        int term114 = term92 ^ term78 ^ term93 ^ (term90 ^ ~(term89 & term80 ^ term41) & src10 | term40) ^ (term112 | src17) ^ st.Y;
        st.Y = term114;
        int term115 = ~term114;
        int term116 = term24 & term115;
        int term117 = st.A0 ^ term78;
        int term118 = src13 & term117;
        int term119 = term114 | term24;
        int term120 = term105 ^ term118;
        int term121 = st.T;
        // c is XOR-accumulated; term121 holds field T's old value, which is only replaced after
        // this point.
        int term122 = st.c = (~term120 & src9 ^ term120) & ~term121 ^ ((term110 ^ term118) & src9 ^ term113) ^ st.c;
        int term123 = (term79 ^ term98 & term53) & ~src17;
        int term124 = term4 ^ (term78 | src11);
        int term125 = term107 ^ ~(st.P0 ^ term124) & src9;
        int term126 = src14 ^ term98 ^ term88 | src17;
        int term127 = (term6 ^ ~(src12 ^ ~(term78 | term4) & src13) & src9 | term121) ^ term111 ^ st.w;
        st.w = term127;
        int term128 = ~term127;
        // Chained assignment: O0 receives term36 & ~term127, and the same value is kept in term129
        // for later use in W0.
        int term129 = st.O0 = term36 & term128;
        st.a1 = term127 ^ term36;
        int term130 = term124 ^ term96 ^ term91 ^ (~(term117 | src13) & src9 ^ (term84 ^ src13 & term80) | term121) ^ st.e;
        st.e = term130;
        int term131 = term130 & term115;
        int term132 = ~term24;
        int term133 = term130 & term132;
        int term134 = term133 & term115;
        // term134 is term130 with bits cleared wherever term24 or term114 is set; at a bit with
        // term130 = 1 and both others 0 it is 1.
        st.n = term134;
        int term135 = term114 | term130;
        // term130 ^ (term114 | term130) equals term114 & ~term130; term114 = 1, term130 = 0 yields
        // 1, and any bit where term130 = 1 yields 0.
        st.J = term130 ^ term135;
        int term136 = term24 ^ term130;
        int term137 = term136 & term115;
        // Each field written from here on is a two- or three-input function of term24, term114 and
        // term130 only, so these writes can be reordered among themselves but must stay after
        // those three are computed.
        st.A0 = term136 ^ term131;
        st.W1 = (term114 | term136) ^ term24;
        st.h0 = term130 ^ term119;
        st.v0 = term133 ^ term135;
        st.C0 = term130 ^ term114;
        int term138 = term24 | term130;
        st.M1 = term138;
        st.H1 = term138 ^ term116;
        int term139 = term114 | term138;
        st.g1 = term133 ^ term139;
        st.o1 = term138 ^ term134;
        st.m1 = term138 ^ term131;
        int term140 = ~term130;
        st.L1 = term138 & term140 ^ term119;
        st.r0 = term139;
        st.O1 = term135;
        int term141 = term24 & term140;
        int term142 = term141 & term115;
        st.k2 = term24 ^ term142;
        st.B0 = term141 ^ term131;
        st.d = term138 ^ term142;
        st.B = term141 ^ term137;
        int term143 = term24 & term130;
        st.c1 = term143 ^ term137;
        st.I1 = term143 ^ term119;
        st.a0 = term134 ^ term143;
        st.V1 = (term114 | term143) ^ term24;
        st.j2 = ~term143 & term130;
        int term144 = src14 & term80;
        int term145 = term41 ^ term144;
        int term146 = term101 ^ (st.h1 ^ term145) & term53 | src17;
        int term147 = term145 ^ term103 ^ term100 ^ term126 ^ st.s1;
        st.s1 = term147;
        int term148 = ~term147;
        int term149 = term130 & term148;
        // The new h2 masks term67 (the updated e0) by the complement of term147 (the updated s1).
        st.h2 = term67 & term148;
        int src18 = st.q;
        int term150 = term125 ^ (term121 | term95 ^ (src16 & term80 ^ src11 ^ term109) & src9) ^ src18;
        st.d2 = term150;
        int term151 = term150 & term72;
        // Chained assignment into field G; term27 is G's old value read near the top, so the new G
        // is XOR-accumulated.
        int term152 = st.G = (term40 | term78 ^ term144 & term102) ^ st.Z0 ^ term123 ^ term27;
        int term153 = term146 ^ (term106 ^ (src9 ^ term87) & term102 ^ term108) ^ st.c0;
        st.c0 = term153;
        st.h1 = term153 | term21;
        int term154 = ~src5;
        int term155 = term71 | term150;
        int term156 = st.Z1 & term154;
        int term157 = term38 | term150;
        int term158 = src1 & (st.r ^ term156) ^ st.o0 ^ st.j;
        st.j = term158;
        int term159 = st.S1;
        int term160 = st.E1;
        int term161 = ~term160 & term158;
        int term162 = term62 & term161;
        int src19 = st.b2;
        int term163 = st.i1;
        int src20 = st.l1;
        int term164 = src20 ^ term161;
        int term165 = term163 & (term62 | term164);
        int term166 = term158 & term160;
        int term167 = st.D0;
        int term168 = term62 & (term167 ^ term166);
        int term169 = term62 & ~(src20 ^ term166);
        int term170 = src19 ^ term158;
        int term171 = ~st.K0 & term158 ^ src19;
        int term172 = src8 | term170 ^ term62 & (~src20 & term158 ^ term160) ^ (term170 & ~term62 ^ term171) & term163;
        int src21 = st.s0;
        int term173 = (~(term167 ^ term161 ^ term168) & term163 ^ (~src21 & term158 ^ term162)) & src8;
        int term174 = src21 ^ ~term159 & term158;
        // O is XOR-accumulated; term175 keeps the new value and later gates d1, Z0, X1 and p.
        int term175 = st.O = term159 ^ term158 ^ term62 & term164 ^ (term62 & ~term161 ^ src19) & term163 ^ src8 & ~(~(st.J1 ^ term174) & term163) ^ st.O;
        int term176 = ~(term62 & (term161 ^ src19)) & term163 ^ (term164 ^ ~(term160 ^ term166) & term62);
        int term177 = (term163 & (term174 ^ term168) ^ ((term160 ^ term158) & term62 ^ term171)) & src8 ^ term176 ^ st.E;
        st.E = term177;
        int term178 = term177 & term128;
        st.w1 = term178;
        st.N1 = ~term178 & term177 ^ term36;
        // The inner assignment runs first: N0 gets term21 | term177, and S1 gets term153 OR-ed
        // with that same value.
        st.S1 = term153 | (st.N0 = term21 | term177);
        int term179 = ~term21;
        // J1 gets term177 & ~term21, and o0 = ~J1 & term177 simplifies to term177 & term21; with
        // both bits 1, J1 is 0 and o0 is 1.
        st.o0 = ~(st.J1 = term177 & term179) & term177;
        int term180 = ~term177;
        int term181 = term36 & term180;
        int term182 = term177 & term127;
        st.s0 = term182 ^ term181;
        st.b2 = term21 ^ term177;
        int term183 = term36 & term177;
        st.n0 = term178 ^ term183;
        st.D1 = term182 ^ term183;
        int term184 = term127 & term180;
        st.f0 = (term184 | term177) ^ term36;
        st.K0 = term36 & term182 ^ term184;
        st.M0 = term184 ^ term183;
        st.r = term178 ^ term181;
        // R gets term21 & ~term177, and v1 = R | term177 equals term21 | term177; e.g. term21 = 1,
        // term177 = 0 gives R = 1 and v1 = 1.
        st.v1 = (st.R = term21 & term180) | term177;
        int term185 = term127 ^ term177;
        st.S0 = term185;
        st.U1 = term36 & ~term185 ^ term185;
        int term186 = term36 & term185;
        // term185 ^ (term36 & term185) equals term185 & ~term36.
        st.J0 = term185 ^ term186;
        st.q0 = term185 ^ term181;
        st.Q1 = term177 ^ term186;
        st.j1 = term127 ^ term183;
        st.x1 = term21 & term177;
        int term187 = st.A = term176 ^ term172 ^ st.A;
        int term188 = st.H0 & term158 ^ term160 ^ term169 ^ term165 ^ term173 ^ st.m;
        st.m = term188;
        int term189 = ~term149 & term188;
        // Field p0 and the fields Y0 and Y1 are read here, before each of them is overwritten
        // further down.
        int term190 = term39 ^ ((term25 | src18 & src5 ^ st.p0) ^ st.Y0) & ~src1 ^ st.Y1;
        int src22 = st.f2;
        int term191 = ~src22;
        int term192 = term190 & term191;
        int src23 = st.t;
        int term193 = src23 | term192;
        int term194 = st.Q0 & term190 ^ st.l2;
        int src24 = st.x0;
        int term195 = ~term194 & src24;
        int term196 = ~st.e2 & term190;
        int term197 = st.n2 ^ term196;
        // n2's old value already entered term197; since term192 ^ src22 equals term190 | src22,
        // the new n2 is (term190 | src22) & src23.
        st.n2 = (term192 ^ src22) & src23;
        int term198 = ~(~st.W0 & term190 ^ st.k1) & src24;
        int term199 = ~term190 & st.X1;
        int term200 = ~src23;
        // k1's old value was used in term198 just above, before this write replaces it with
        // term190 & ~src23.
        st.k1 = term190 & term200;
        int term201 = term190 & src22;
        int src25 = st.z0;
        int term202 = st.X0;
        int term203 = st.a2 & term190;
        int term204 = ~(st.P1 ^ term203) & src24;
        int term205 = ~st.C & term190;
        int term206 = term197 ^ ~(st.u0 ^ term205) & src24;
        int src26 = st.g0;
        int term207 = term202 ^ (src26 | term190) ^ term204;
        int term208 = (src22 ^ term201) & term200;
        int src27 = st.g2;
        // U is XOR-accumulated; field t1 is read here while it still holds its old value, and it
        // is rewritten later as term222.
        st.U = term206 ^ src4 & ~(st.t1 ^ src24 & (src27 ^ term190 & term202)) ^ st.U;
        int term209 = ~src25 & term190 ^ term202 ^ (~st.V0 & term190 ^ src26) & src24;
        int term210 = ~st.A1 & term190 ^ src27 ^ term195;
        int term211 = src4 & ~(term203 ^ st.c2) ^ term210 ^ st.u;
        st.u = term211;
        int term212 = term211 ^ term130;
        int term213 = term212 & term148;
        int term214 = term147 | term212;
        int term215 = term212 ^ term214;
        int term216 = term130 & ~term211;
        // term217, term219 and term221 are each built from term211, term130, term147, term188 and
        // term32, and they feed l, t1, b0 and l0 below.
        int term217 = term130 & term211 ^ (term147 | term211) ^ (term211 & term148 ^ term212) & term188 ^ (term32 | term215 & term188 ^ term216);
        int term218 = term211 & term140;
        int term219 = term211 ^ term214 ^ ~((term211 | term130) ^ term213) & term188 ^ (term32 | term216 ^ term218 & term148 ^ ~term216 & term188);
        int term220 = ~term32;
        int term221 = (term216 & term148 ^ term188 & ~term218) & term220 ^ (term218 ^ (term147 | term216) ^ ~(term211 ^ term213) & term188);
        // Compound XOR: l keeps its old bits flipped wherever (term77 | term221) ^ term217 is 1.
        st.l ^= (term77 | term221) ^ term217;
        int term222 = st.t1 = term221 & term77 ^ term217 ^ src24;
        int term223 = (term218 ^ ~term188 & term215 | term32) ^ (term189 ^ (term130 ^ term213));
        st.b0 = term223 ^ term219 & ~term77 ^ src13;
        int term224 = term223 ^ term77 & ~term219 ^ src8;
        st.l0 = term224;
        int term225 = src4 & ~(~term202 & term190 ^ st.E0 ^ term198) ^ term209 ^ st.C1;
        st.C1 = term225;
        st.W0 = term225 | term129;
        // Nested assignment from inside out: V0 = term225 & ~term147, then E0 = V0 & term67, and
        // X0 gets that same value, so E0 and X0 are equal after this line.
        st.X0 = st.E0 = (st.V0 = term225 & term148) & term67;
        st.g2 = (term67 | term225) & term220;
        int term226 = term147 | term225;
        st.u0 = term67 & ~term226;
        st.a2 = term67 & term226;
        int term227 = term207 ^ src4 & ~(term199 ^ ~(term190 & src25 ^ st.d1) & src24) ^ st.F1;
        st.F1 = term227;
        int term228 = ~term122;
        int term229 = term227 & term228;
        int term230 = ~term23;
        int term231 = term227 | term187;
        int term232 = term24 & ((term122 | term231) ^ term231);
        int term233 = term231 & term228;
        int term234 = term227 ^ term233;
        int term235 = term24 & term234;
        int term236 = term234 & term132;
        int term237 = term229 & term230;
        int term238 = ~term187;
        int term239 = term122 | term231 & term238;
        int term240 = term227 ^ term239;
        int term241 = term238 & term227 & term228;
        st.P1 = term229;
        int term242 = term227 ^ term187;
        int term243 = term242 & term228;
        int term244 = term187 ^ term241 ^ term243 & term132;
        int term245 = term242 ^ term241;
        int term246 = term229 ^ term227;
        int term247 = term227 & term187;
        int term248 = term247 ^ term122;
        int term249 = ~term34;
        int term250 = ~term227 & term187;
        // T is XOR-accumulated through term121, which holds T's old value.
        st.T = term240 ^ term24 & ~term245 ^ (term240 ^ (term242 ^ term233) & term132 | term34) ^ term76 & (term250 & term228 ^ (term239 | term24)) ^ term121;
        int term251 = term242 ^ term24 & ~(term250 ^ (~term247 & term187 | term122)) ^ (term248 ^ term235) & term249
                ^ term76 & ~((term246 ^ term250 & term132) & term249 ^ (term232 ^ term246)) ^ term41;
        st.N = term251;
        st.H0 = term251 & term224;
        // R1 gets term251 & ~term224, and i = term224 ^ R1 simplifies to term224 | term251.
        st.i = term224 ^ (st.R1 = term251 & ~term224);
        int term252 = st.H = term76 & ~(term248 ^ (term250 ^ term233) & term132 ^ (term247 ^ term246 & term132) & term249)
                ^ ((term34 | (term231 ^ (term122 | term227) | term24) ^ term122) ^ (term242 ^ term236)) ^ st.H;
        st.E1 = term240 ^ (term24 | term243) ^ (term34 | term24 & term245) ^ term76 & (term244 ^ (term24 & ~(term250 ^ term122) ^ term122 | term34)) ^ term160;
        int term253 = src1 & ~(st.f1 & term154 ^ st.B1) ^ st.t0 ^ st.z1;
        st.z1 = term253;
        int term254 = term253 ^ term201 | src23;
        int term255 = term190 & term253;
        int term256 = src22 & term253;
        int term257 = ~term256;
        int term258 = term253 & term257;
        int term259 = term258 ^ term190 & ~term258 | src23;
        int term260 = term190 & term257;
        int term261 = term190 & term256 ^ term253;
        int src28 = st.n1;
        int term262 = term253 & term191;
        int term263 = term190 & term262;
        int term264 = term262 ^ term263;
        // f1, B1 and t0 were all read at term253 just above and are only now overwritten, so the
        // new z1 depends on their old values.
        st.f1 = ~(term264 ^ src23 & term257) & src28;
        st.y1 = src24 & ~(~(src22 ^ term263 ^ term193) & src28 ^ term264 & term200);
        int term265 = term256 ^ term263;
        st.q = ~(term265 ^ src23 & term256) & src28 ^ ((term256 ^ term260) & term200 ^ term261);
        int term266 = src22 ^ term253;
        int term267 = st.t0 = term190 & ~term266;
        st.B1 = term259 ^ (term266 ^ term190);
        st.Q0 = term262 ^ term267 ^ src23;
        st.Y0 = src24 & ~(term266 ^ term260 ^ term208 ^ (term261 ^ term193) & src28);
        // Chained assignment sets field a to term253 | src22 in the middle of the expression; src5
        // still holds a's earlier value, captured near the top.
        int term268 = src24 & (~(term262 ^ term255 ^ term254) & src28 ^ (src23 & ~term265 ^ term261))
                ^ ((st.a = term253 | src22) ^ term260 ^ term253 & term200 ^ (term265 ^ src23 & ~term253) & src28) ^ src6;
        st.y = term268;
        int term269 = ~term71;
        int term270 = term268 & term269;
        int term271 = term38 | term268 ^ term270;
        int term272 = term268 ^ term122;
        st.e2 = term272;
        int term273 = term227 & term272;
        // Chained: field k0 becomes term122 ^ term273, but src1 keeps the old k0 that was used
        // throughout this call.
        int term274 = st.k0 = term122 ^ term273;
        int term275 = term227 & term268;
        int term276 = ~(term122 | term268) & term227 & term230;
        int term277 = term268 & term122;
        int term278 = term277 ^ term227 & term277;
        // d1 is read at term227 before this write, so the new d1 affects only the next call.
        st.d1 = term152 | term175 & ~(term278 ^ (term23 | term272));
        int term279 = term278 & term230;
        int term280 = term272 ^ term227 ^ (term23 | term277);
        int term281 = term175 & ~(term274 ^ term277 & term230);
        int term282 = ~term150 & term268;
        st.Z1 = term282;
        int term283 = term282 ^ (term71 | term282) ^ (term282 ^ term71) & term72;
        int term284 = term282 & term269;
        int term285 = term150 | term282;
        int term286 = term285 & term269;
        int term287 = term285 ^ term71;
        st.s = term287;
        int term288 = ~term152;
        int term289 = (term286 ^ (term38 | term287)) & term288;
        int term290 = term71 | term268;
        int term291 = ~term268;
        int term292 = term122 & term291;
        int term293 = term227 & term292 & term230;
        st.q1 = term23 & term292;
        int term294 = ~term292 & term122;
        int term295 = st.g0 = term273 ^ term294;
        st.z = term23 | ~term294 & term227 ^ term272;
        int term296 = term294 ^ term275;
        int term297 = (term281 ^ (term276 ^ term292)) & term288 ^ (term280 ^ term175 & ~(term279 ^ term227 & term291)) ^ src23;
        st.p0 = term297;
        int term298 = ~term222;
        int term299 = st.A1 = term297 & term298;
        int term300 = term297 & term222;
        st.c2 = term222 ^ term300;
        st.G1 = term222 ^ term299;
        int term301 = term268 ^ term150;
        int term302 = term301 ^ term270;
        int term303 = term291 & term150;
        int term304 = (term71 | term303) ^ term157;
        int term305 = term303 ^ term270;
        // P was read at term31 near the top, and the new P also XORs in term31, so it depends on
        // its old value.
        st.P = term21 & ~(term304 ^ term304 & term288) ^ (term301 ^ term71 ^ term151 ^ (term152 | term305 ^ term271)) ^ term31;
        int term306 = term303 ^ term286;
        int term307 = st.K1 = (term152 | term38 & ~term305) ^ (term38 & ~(term303 ^ term71) ^ term302);
        int term308 = term303 ^ term284 ^ term73 ^ (term152 | term302 & term72);
        int term309 = ~term303 & term150;
        int term310 = term307 ^ (term286 ^ term38 & (term309 ^ term155) ^ term289) & term179 ^ term190;
        st.Y1 = term310;
        int term311 = ~term310;
        st.w0 = term222 & term311 ^ term300;
        int term312 = term310 ^ term222;
        st.p1 = term312;
        int term313 = term297 & term312;
        st.b = term310 ^ term313;
        st.m0 = term222 ^ term313;
        st.C = term252 & term311;
        // Inner assignment sets m2 to term310 & term222, and term314 holds its complement.
        int term314 = ~(st.m2 = term310 & term222);
        // ~term314 & term222 equals term222 & ~term310, so term315 = ~(term222 & ~term310) &
        // term297.
        int term315 = ~(term314 & term222) & term297;
        st.X = term252 & term310;
        int term316 = term310 | term222;
        st.P0 = term316;
        int term317 = term297 & term316;
        st.i0 = term312 ^ term317;
        st.p2 = term300 ^ term316;
        int term318 = st.g = ~term316 & term297;
        st.q2 = term222 ^ term317;
        st.r2 = term316 ^ term297;
        st.T0 = term316 ^ term297 & term314;
        st.s2 = ~(term316 & term298) & term297;
        st.t2 = term310 ^ term318;
        int term319 = term310 & term298;
        st.U0 = term319 ^ term313;
        // Chained: v2 and term320 both get term297 & term319, and term320 is reused for u2 two
        // lines down.
        int term320 = st.v2 = term297 & term319;
        st.l2 = term319 ^ term315;
        st.u2 = term316 ^ term320;
        int term321 = (term309 ^ term290) & term72;
        st.F0 = term152 | term306 ^ term321;
        // G0 was read at term2; the new G0 also XORs in term2, so it depends on its old value.
        st.G0 = term21 & (term283 ^ (term152 | term71 ^ term321)) ^ term308 ^ term2;
        int term322 = term268 & term228;
        st.R0 = term322;
        int term323 = term227 & term322 ^ term322;
        int term324 = ~term322 & term227;
        int term325 = term122 | term322;
        st.Z0 = term175 & ((st.w2 = term227 ^ term325) ^ term293);
        st.o2 = term295 ^ (term325 ^ term324) & term230;
        st.z0 = term325 ^ term237;
        // Evaluated inside out: W gets its value, then X1 = W ^ (term175 & ~term323), then p = X1
        // ^ (...) ^ src10, where src10 is p's old value.
        st.p = (st.X1 = (st.W = term272 ^ (term322 ^ term324) & term23) ^ term175 & ~term323) ^ (term152 | term323 ^ term175 & ((term23 | term322) ^ term296))
                ^ src10;
        // D0 was read at term167 while it still held its old value; this last write only takes
        // effect on the next call.
        st.D0 = term287 ^ (term38 | term282 ^ term270);
    }
}
