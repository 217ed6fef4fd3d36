/*
 * Updates the int fields of one shared apc object in place through a single branch-free chain of
 * AND, OR, XOR and NOT steps, reached through the Permutation method permute, whose two byte
 * arrays are never touched. The constructor only stores the state reference; permute copies fields
 * into locals, combines them into numbered temporaries, and writes results back, often through
 * chained assignments nested inside larger expressions. Fields such as M, J, t and c are read
 * before they are rewritten, so each call consumes values left by the previous call and leaves the
 * inputs for the next, which makes statement order part of the behaviour.
 */
package crypto.keccak;

import com.google.ads.interactivemedia.v3.internal.apc;

/** Mixes the shared state in place; the two byte arrays are not used. */
public final class KeccakPermutation2 implements Permutation {
  /**
   * One state object per instance; every call to permute reads and overwrites fields of it. Two
   * permutations built over the same apc change each other's inputs.
   */
  public final apc state;

  /**
   * No null check is made. A null apc is stored as is and fails with a NullPointerException at the
   * first field read in permute.
   */
  public KeccakPermutation2(apc state) {
    this.state = state;
  }

  /**
   * Runs the same fixed sequence of operations whatever the field values are, with no loops or
   * branches, and int operations here cannot throw, so only a null state fails. Java binds &
   * tighter than ^ and ^ tighter than |, so a & b ^ c | d means ((a & b) ^ c) | d; keep that
   * grouping when editing, because adding or dropping parentheses changes the result.
   */
  @Override
  public final void permute(byte[] input, byte[] output) {
    // Every read and write goes through this one object; because the field is final, successive
    // calls on an instance always see the same state.
    apc state = this.state;
    // V1, g0 and k1 are all rewritten later in this method, so t0 combines the values left by the
    // previous call.
    int t0 = state.V1 ^ state.g0 ^ state.k1;
    int lValue = state.l;
    int t1 = t0 | lValue;
    int t2 = state.J;
    // Every field on this line (J1, J, t0, y0, U) is overwritten further down, so t3, from which
    // most early temporaries derive, depends on the previous call's results; the new U is later
    // XORed with t3 itself.
    int t3 = (state.J1 | t2) ^ state.t0 ^ state.y0 ^ state.U;
    int aValue = state.a;
    int t4 = aValue & t3;
    int c0Value = state.c0;
    int t5 = t4 ^ c0Value;
    int t6 = t3 ^ aValue;
    int t7 = t6 ^ c0Value;
    int t8 = state.E;
    int t9 = ~t8;
    int t10 = ~(c0Value & t6) & t8;
    int t11 = (t3 | aValue) ^ state.o0 ^ state.x1;
    int t12 = state.V0 ^ t3;
    int t13 = t6 & t9 ^ t7;
    int t14 = ~t3 & aValue;
    int t15 = state.Z1 ^ t14;
    int t16 = t7 ^ t15 & t8;
    int t17 = ~t14;
    // t18 always equals t4, since a & ~(~t3 & a) reduces to a & t3. For a = 0b1100 and t3 =
    // 0b1010, t14 = 0b0100 and ~t14 & a = 0b1000, which is a & t3.
    int t18 = aValue & t17;
    int t19 = state.c1 ^ t18;
    int t20 = state.W0 ^ t19;
    int t21 = t17 & c0Value;
    int t22 = c0Value & t14 ^ ~t12 & t8;
    int t23 = ~t18 & c0Value ^ t4 ^ ~(t21 ^ t3) & t8;
    int t24 = ~aValue;
    int t25 = (t14 ^ t21) & t8 ^ t7;
    int t26 = t3 & t24;
    int t27 = c0Value & t26;
    int t28 = t3 ^ t27;
    int t29 = t10 ^ t28;
    int t30 = t5 ^ (t6 ^ c0Value & (t26 | aValue)) & t8;
    int t31 = ~t28 & t8 ^ t7;
    int t32 = state.h2 ^ t26;
    int t33 = t12 ^ t9 & t32;
    int t34 = t15 ^ (t32 | t8);
    int t35 = t28 ^ (t14 ^ t27 | t8);
    int t36 = (t26 ^ ~t26 & c0Value) & t8 ^ t3;
    int t37 = t15 ^ (t27 ^ aValue | t8);
    int t38 = t18 ^ c0Value & t3 ^ t27 & t8;
    // tValue keeps the pre-call t; both t39 and the final accumulation into t use it, while the
    // new t only appears much later as t122.
    int tValue = state.t;
    int t39 = tValue & t2;
    int t40 = state.i2 ^ t39;
    int f0Value = state.f0;
    int t41 = t40 & f0Value ^ state.P0 ^ state.D1;
    int t42 = state.B;
    int t43 = ~t42 & t39;
    int t44 = ~(state.d1 ^ t43) & f0Value;
    int t45 = state.i1 ^ t44;
    int dValue = state.d;
    int t46 = (t45 | dValue) ^ state.U1 ^ state.e2 ^ state.M;
    // Accumulating update: M was read into t46 on the previous line, so the new M is the mixed
    // value XOR the old M. With the other terms giving 0b0110 and an old M of 0b0011, M becomes
    // 0b0101.
    state.M = t46;
    int k0Value = state.k0;
    int t47 = (~t20 & t46 ^ t35) & k0Value;
    int t48 = ~t22 & t46 ^ t29;
    int bValue = state.b;
    int o1Value = state.o1;
    int oValue = state.o;
    int i0Value = state.i0;
    int t49 = state.P1;
    int t50 = ~t46;
    int z0Value = state.z0;
    // Parses as ((b | t46) ^ o1) | o. For b = 0b0001, t46 = 0b0010, o1 = 0b0011 and o = 0b0100,
    // the XOR gives 0 and t51 is 0b0100.
    int t51 = (bValue | t46) ^ o1Value | oValue;
    int gValue = state.g;
    int t52 = ~gValue;
    int t53 = (z0Value ^ t49 & t50 ^ (bValue ^ t46 & i0Value | oValue)) & t52;
    int t54 = state.Y0 | t46;
    int t55 = state.W;
    int t56 = t54 ^ t55 | oValue;
    int t57 = t23 & t46 ^ t34;
    int t58 = state.Q0 & t50 ^ z0Value ^ state.w0;
    int t59 = (state.m1 & t50 ^ t8) & ~oValue;
    int t60 = state.p0 & t50 | oValue;
    int t61 = t48 ^ ~(t38 ^ ~t11 & t46) & k0Value ^ state.j0;
    state.j0 = t61;
    int t62 = state.D0 ^ t46 ^ state.O1;
    // The state.j on the right is read before the assignment, so j is XOR-accumulated; t63
    // receives the new value, later inverted as t131 to mask T0, V1, c1, m0 and g2.
    int t63 = state.j = t47 ^ (t31 ^ ~t36 & t46) ^ state.j;
    int t64 = (o1Value ^ state.p1 & t50 ^ t51) & t52 ^ t62 ^ state.S0;
    state.S0 = t64;
    int t65 = state.E1;
    state.n0 = t65 | t64;
    int t66 = state.q0 & t46 | oValue;
    int t67 = t57 ^ (t30 ^ ~t33 & t46) & k0Value ^ state.r1;
    state.r1 = t67;
    // z1 takes the l copied at the start; l itself is overwritten near the end, so this ordering
    // decides which l reaches z1.
    state.z1 = t13 ^ ~t37 & t46 ^ ~(t25 ^ t46 & t16) & k0Value ^ lValue;
    int t68 = (gValue | state.C1 & t50 ^ t8 ^ t59) ^ t58 ^ state.D;
    state.D = t68;
    int t69 = t61 | t68;
    int t70 = ~t61;
    int t71 = t68 & t70;
    int t72 = t56 ^ (t49 ^ (state.A0 | t46));
    int t73 = (gValue | t66 ^ (state.e0 | t46)) ^ t72 ^ state.d0;
    state.d0 = t73;
    int t74 = state.N;
    int t75 = ~t74;
    int t76 = t73 & t75;
    int t77 = t68 ^ t69;
    int t78 = t55 ^ (state.g1 | t46) ^ t60 ^ t53 ^ state.Z;
    state.Z = t78;
    int t79 = ~t78;
    int t80 = t67 & t79;
    // T0 is read here, before its rewrite further down, so this uses the previous call's T0.
    int t81 = dValue | state.T0 ^ t43 ^ f0Value & t43;
    int t82 = state.g2 ^ t81 ^ t1 ^ state.y;
    state.y = t82;
    int t83 = state.F1;
    int t84 = t83 | t82;
    int cValue = state.c;
    int t85 = cValue | t82;
    int t86 = state.T1;
    int t87 = ~t86;
    int t88 = t85 & t87;
    int t89 = ~cValue;
    int t90 = t85 & t89;
    int t91 = t86 | t85;
    int t92 = t82 ^ cValue;
    int t93 = t86 | t92;
    int t94 = ~t83;
    int t95 = t92 & t94;
    int t96 = t82 ^ t93 ^ (t92 ^ state.j1) & t94;
    int t97 = state.G;
    int t98 = state.O;
    int t99 = t92 ^ t86;
    int qValue = state.q;
    int t100 = qValue & t82;
    int t101 = t82 ^ t97;
    int t102 = (t96 ^ (t97 | t92 ^ t93 ^ (t83 | t85))) & ~t98;
    // Chained assignment: I0 and t103 hold the same value, which later feeds A0 and t169.
    int t103 = state.I0 = t101 ^ qValue;
    int t104 = ~(t97 | t82) & qValue;
    int t105 = state.Y1 ^ t104;
    int t106 = state.i;
    int t107 = t89 & t82;
    int t108 = t107 & t87;
    int t109 = (t107 ^ t88) & t94;
    int t110 = ~t105 & t106;
    int t111 = t92 ^ t108 ^ state.X0;
    int t112 = ~t97;
    int t113 = t82 ^ t108 ^ (t83 | t90 ^ t108) ^ t111 & t112 | t98;
    int t114 = t82 & cValue;
    int t115 = ~t114 & cValue;
    int t116 = t86 | t115;
    int t117 = (t90 ^ t116) & t94;
    int t118 = (t116 ^ t84) & t112;
    int t119 = t99 ^ (t83 | t116);
    int t120 = t115 ^ t91;
    int t121 = t87 & t114;
    // Uses tValue, the pre-call t, as the XOR accumulator; t122 then carries the new t into g1,
    // A1, t1, r and the other fields derived below.
    int t122 = state.t = t114 ^ t88 ^ t83 ^ (t82 ^ t121 ^ (t114 ^ t121) & t94) & t112
        ^ (t120 & t94 ^ t82 ^ (t120 ^ t95) & t112 | t98) ^ tValue;
    int t123 = ~t82;
    int t124 = cValue & t123;
    int t125 = state.a1 ^ t124;
    int t126 = t85 ^ (t114 | t86) ^ t109 ^ (state.v1 ^ t125 | t97) ^ t113 ^ state.L0;
    state.L0 = t126;
    int t127 = t126 | t64;
    int t128 = ~t126;
    int t129 = t64 & t128;
    int t130 = t63 | t129 ^ t65 & t127;
    int t131 = ~t63;
    state.T0 = t127 & t131;
    int t132 = t64 ^ t127;
    int t133 = state.L ^ (t125 ^ t117 ^ t97 ^ t102);
    state.L = t133;
    int t134 = t133 ^ t68;
    int t135 = t134 ^ t71;
    int t136 = t133 ^ t134 & t70;
    int t137 = t134 ^ t61;
    int t138 = t133 & t68 ^ t69;
    int t139 = ~t133;
    int t140 = t68 & t139;
    int t141 = t68 & ~t140;
    int t142 = t140 & t70;
    int t143 = t68 ^ t142;
    int t144 = t140 ^ t61;
    int t145 = t133 ^ t142;
    int t146 = ~t68;
    int t147 = t133 & t146;
    int t148 = t147 ^ t71;
    int t149 = t61 | t147;
    int t150 = t147 ^ t149;
    int t151 = t147 & t70;
    int t152 = (t68 | t147) & t70;
    int t153 = t141 ^ t152;
    int t154 = t68 | t133;
    // o0 was already consumed at the top through t11, so this write only affects the next call.
    int t155 = state.o0 = t154 ^ t152;
    int t156 = t134 ^ (t61 | t154);
    int t157 = t94 & t124;
    int t158 = state.p = (t157 | t97) ^ t119 ^ (t98 | t157 ^ t118) ^ state.p;
    int t159 = t82 & t97;
    int t160 = t123 & t97;
    int t161 = ~t160 & t97;
    int t162 = qValue & t160;
    int t163 = qValue & ~t161 ^ t82 ^ (state.Z0 ^ t160 | aValue);
    int t164 = t112 & t82;
    int t165 = t160 ^ qValue & t164 | aValue;
    int t166 = state.r0 ^ t165;
    int t167 = (t165 ^ (t160 ^ qValue & t159) ^ t106 & ~(t159 ^ t100 ^ (t160 | aValue))) & ~k0Value;
    int t168 = t164 ^ t104;
    int t169 = t103 ^ (aValue | t168) ^ t106 & ~((aValue | t161) ^ t82);
    // Reads the old P on the right and XOR-accumulates into it; the inner group is ((t106 & t168)
    // ^ v0) | k0.
    state.P = t106 & ~(t168 ^ t161 & t24) ^ t163 ^ (t106 & t168 ^ state.v0 | k0Value) ^ state.P;
    int t170 = t97 | t164;
    int t171 = ~(t106 & ~(t170 & t24 ^ (t164 ^ t162)) ^ t166) & k0Value ^ t169 ^ state.F;
    state.F = t171;
    int t172 = t171 ^ t74;
    int t173 = t73 & t171 ^ t172;
    int t174 = t73 & ~t172 ^ t171;
    int t175 = ~t171;
    int t176 = t73 & t175;
    int t177 = t171 & t70;
    // Z0 was read into t163 above and i2 into t40 at the start, so these two writes only affect
    // the next call.
    state.Z0 = t177;
    state.i2 = ~t177 & t171;
    int t178 = state.k1 = t61 & t171;
    int t179 = t171 & t75;
    state.r0 = t179;
    int t180 = t73 & t179;
    int t181 = t73 & (t179 | t74);
    int t182 = t179 ^ t181;
    int t183 = t74 & t171;
    int t184 = state.U1 = t183 ^ t180;
    int t185 = t73 & t183;
    int t186 = t183 ^ t176;
    int t187 = t172 ^ t176;
    state.O0 = t187;
    // Two nested assignments: u0 = t61 & ~t171, then C = u0 | t171, which reduces to t61 | t171.
    // For t61 = 0b1010 and t171 = 0b0110, u0 is 0b1000 and C is 0b1110.
    int t188 = state.C = (state.u0 = t61 & t175) | t171;
    int t189 = t74 & t175;
    int t190 = t73 & t189;
    int t191 = t172 ^ t190;
    int t192 = t74 & ~t189;
    int t193 = t192 ^ t76;
    int t194 = ~t192;
    int t195 = t74 ^ t73 & t194;
    int t196 = t74 ^ t190;
    int t197 = t192 ^ t185;
    state.f1 = t61 ^ t171;
    int t198 = t171 | t74;
    int t199 = t171 ^ t176;
    int t200 = t198 ^ t176;
    int t201 = t73 & ~t198 ^ t172;
    int t202 = state.i1 = t198 ^ t180;
    int t203 = t74 ^ t176;
    int t204 = qValue & t170;
    int t205 = state.A0 = t103 ^ aValue & t204;
    int t206 = t198 ^ t190;
    int t207 = state.G0 = t205 ^ state.I1 ^ t167 ^ state.G0;
    // t42 is B as read at the start; B is rewritten later, so Y1 gets the previous call's B.
    int t208 = state.Y1 = (t162 ^ (t101 ^ t204 | aValue) ^ t110 | k0Value) ^ t169 ^ t42;
    // H0, G1, R, x0 and u are all overwritten later in this method, so t209 mixes their
    // previous-call values; t209 then seeds the new b, and the new u is XORed with t209.
    int t209 = ~(state.H0 & ~t2 ^ state.G1) & state.R ^ state.x0 ^ state.u;
    int eValue = state.e;
    int t210 = t209 & eValue;
    int t211 = ~t210;
    int t212 = state.K;
    int t213 = t212 & t210;
    int t214 = t211 & t212;
    int mValue = state.m;
    int t215 = t209 ^ eValue;
    // bValue still holds the old b used for t51 and t53; only later calls see this new b.
    state.b = t215;
    int t216 = ~t215 & mValue;
    int s1Value = state.s1;
    int t217 = t212 & t215;
    int t218 = t209 ^ t217;
    int t219 = ~t218 & mValue;
    int t220 = ~s1Value;
    int t221 = (t209 ^ t219) & t220;
    int t222 = t215 ^ t213 ^ (t210 ^ t214) & mValue ^ (t219 ^ t214 | s1Value);
    int t223 = t209 | eValue;
    int t224 = t218 ^ (mValue | eValue ^ t212 & t223) ^ (s1Value | t210 ^ t213 ^ t216);
    int u1Value = state.u1;
    int t225 = u1Value & t224;
    int t226 = t224 | u1Value;
    int t227 = (t215 ^ ~t223 & t212 ^ t216) & t220 ^ (eValue ^ t217 ^ ~(eValue & t211 ^ t214) & mValue);
    int t228 = ~u1Value & t227 ^ t222 ^ state.l0;
    state.l0 = t228;
    // Both values mix t228 with temporaries derived from t171 and t73; P0 was read into t41 at the
    // start, so its new value serves the next call.
    int t229 = state.M0 = t181 ^ t228 & t194;
    int t230 = state.P0 = t195 ^ (t182 | t228);
    int t231 = ~t228;
    int t232 = state.h2 = t184 ^ t74 & t231;
    int t233 = t193 ^ t228 & t202 ^ (t187 ^ ~t202 & t228) & t128;
    int t234 = t229 ^ (t126 | t184 ^ t228 & t184);
    int t235 = (t171 ^ ~t206 & t228) & t128 ^ t230;
    int t236 = t232 ^ (t202 ^ (t200 | t228)) & t128;
    int t237 = (state.z0 = t199 ^ ~t200 & t228) ^ (t195 ^ t228 & t186) & t128;
    int t238 = (t126 | ~t187 & t228 ^ t174) ^ (state.y0 = t179 ^ ~t173 & t228);
    int t239 = t201 ^ t228 & t199 ^ (t126 | t201 ^ t228 & t203);
    int t240 = t191 ^ ~t197 & t228 ^ (t126 | t193 ^ t196 & t231);
    int t241 = state.b0 = ~t227 & u1Value ^ t222 ^ state.b0;
    int t242 = t214 ^ t223 ^ state.N0 ^ t221;
    // X is XOR-accumulated with t226 and t242.
    state.X = t226 ^ t242 ^ state.X;
    int t243 = t242 ^ t225 ^ t2;
    state.x0 = t243;
    int t244 = t122 & t243;
    state.g1 = t243 ^ t244;
    int t245 = ~t243;
    int t246 = t122 & t245;
    int t247 = t2 ^ (t42 | t2);
    int t248 = t247 ^ state.A1;
    int t249 = ~dValue;
    int t250 = t41 ^ ~lValue & (state.d2 ^ t248 & t249) ^ state.Q;
    state.Q = t250;
    int t251 = ~t250;
    int t252 = ~(state.r & t251) & u1Value;
    int t1Value = state.t1;
    int t253 = t252 ^ (state.B0 ^ t250 & t1Value);
    int t254 = state.H1 & t250;
    int h1Value = state.h1;
    int zValue = state.z;
    int t255 = ~(state.m0 ^ ~zValue & t250) & u1Value;
    int t256 = state.Y;
    int y1Value = state.y1;
    int t257 = ~t256 & t250 ^ y1Value;
    int t258 = ~state.R0 & t250;
    int t259 = (t254 ^ h1Value) & u1Value;
    // R0 was read into t258 on the line above before this assignment; swapping the two lines would
    // feed the new R0 into itself.
    int t260 = state.R0 = t258 ^ state.M1;
    int t261 = ~state.L1 & t250;
    int t262 = ~(state.R1 ^ t261) & u1Value;
    int t263 = state.I;
    int t264 = ~t263;
    // f0 is accumulated: f0Value, the pre-call f0, is the last XOR term, and the result is written
    // back next.
    int t265 = (t255 ^ ((t1Value | t250) ^ t256)) & t264 ^ t253 ^ f0Value;
    state.f0 = t265;
    // The writes from here on combine t265 (new f0), t243 (new x0) and t122 (new t).
    int t266 = state.A1 = t122 & t265;
    int t267 = t265 & t245;
    state.t1 = t267 ^ t122;
    state.r = t122 & t267;
    int t268 = ~t265 & t243;
    state.R1 = t268;
    state.N0 = t246 ^ t268;
    state.M1 = t122 & t268 ^ t268;
    state.P1 = t244 ^ t265;
    // With t265 = 0b1100 and t243 = 0b1010: B0 = 0b1110, H0 below = 0b1000, a2 = 0b0110 and R1 =
    // ~t265 & t243 = 0b0010.
    int t269 = t265 | t243;
    state.B0 = t269;
    // D1 = ~t243 & (t265 | t243) reduces to t265 & ~t243, the same value as t267; with the numbers
    // above both are 0b0100. d2 then keeps the bits of t122 where D1 is zero.
    state.d2 = t122 & ~(state.D1 = t245 & t269);
    state.J = t122 & ~t269 ^ t269;
    int t270 = t265 & t243;
    state.H0 = t270;
    int t271 = ~t270;
    int t272 = t122 & t270;
    state.e2 = t270 ^ t272;
    int t273 = t243 & t271;
    state.G1 = t273 ^ t122 & t271;
    int t274 = t122 & ~t273;
    state.h0 = t268 ^ t274;
    state.E0 = t269 ^ t274;
    state.I1 = t208 & ~t274;
    state.q0 = t269 ^ t272;
    state.a2 = t265 ^ t243;
    state.j2 = t268 ^ t266;
    int t275 = state.N1;
    // zValue keeps the old z used for t255; the new z is XORed with N1 into t276.
    int t276 = t262 ^ (state.z = (zValue | t250) ^ t275);
    int t277 = ~(t251 & state.s0) & u1Value ^ t260;
    int t278 = t276 ^ ((state.J0 = y1Value ^ (state.J0 | t250)) ^ t259) & t264 ^ state.h;
    state.h = t278;
    int t279 = ~t278;
    int t280 = ~t158;
    state.H1 = (t178 ^ t61 & t279) & t280;
    state.L1 = t188 & t279 | t158;
    state.D0 = t188 ^ ~t188 & t278 | t158;
    int t281 = state.T;
    int t282 = t144 & t279;
    state.J1 = t158 | t278 & t175;
    int t283 = state.w0 = t153 ^ (t278 | t141) ^ t241 & ~(t155 ^ t282);
    state.O1 = t177 & t279 & t280;
    // Three nested assignments: Q0, then W0, then c = W0 ^ cValue; cValue holds the pre-call c, so
    // the accumulation uses the old value.
    int t284 = state.c = (state.W0 = ~((state.Q0 = t156 & t279) ^ t282 & t241) & t281 ^ t283) ^ cValue;
    state.q = t241 & (t77 ^ (t154 | t278)) ^ (t134 ^ (t150 | t278))
        ^ (t149 ^ t145 & t279 ^ t241 & ~(t133 ^ (t138 | t278))) & t281 ^ qValue;
    state.w = (t133 ^ ~t135 & t278 ^ t278 & t71 & t241) & t281 ^ (t241 & ~(t133 ^ t278 & t136) ^ (t137 ^ t278 & t143))
        ^ state.w;
    int t285 = state.e = t137 ^ t278 ^ (t133 ^ t151 & t279) & t241 ^ ~(t148 ^ t241 & ~(t140 ^ (t278 | t144))) & t281 ^ eValue;
    int t286 = t257 ^ (state.s & t250 ^ t256) & u1Value;
    int t287 = (~state.K1 & t250 ^ state.B1) & u1Value;
    int t288 = (t275 ^ ~state.c2 & t250 ^ t287 | t263) ^ t286 ^ state.V;
    state.V = t288;
    int t289 = state.e0 = t233 ^ t288 & t238 ^ i0Value;
    // i, u1 and k follow the same accumulate pattern: t106 and u1Value are the values read
    // earlier, and state.k is read on the right before it is assigned.
    state.i = t234 ^ ~t239 & t288 ^ t106;
    state.u1 = t235 ^ t288 & t237 ^ u1Value;
    int t290 = state.k = t240 ^ t288 & ~t236 ^ state.k;
    int t291 = (t263 | h1Value ^ t250 & state.q1) ^ t277 ^ state.v;
    state.v = t291;
    int t292 = ~t291;
    int t293 = t207 & t292;
    int t294 = t68 | t207 & t291 ^ t291;
    int t295 = t247 ^ state.n;
    int t296 = (lValue | t295 ^ t295 & t249) ^ state.e1 ^ state.S;
    state.S = t296;
    int t297 = s1Value | t296;
    int t298 = s1Value ^ t296;
    int t299 = gValue | t298;
    int a0Value = state.a0;
    int t300 = ~(~i0Value & (t298 ^ t299)) & a0Value;
    int t301 = t296 & t220;
    int t302 = t301 & t52;
    int t303 = s1Value & ~t296;
    int t304 = t303 ^ gValue;
    int t305 = gValue | t303;
    int t306 = ~(s1Value ^ t305 ^ state.b2) & a0Value;
    state.F0 = t301 ^ t305;
    int t307 = t296 | t303;
    int t308 = t307 ^ t299;
    // Parses as t212 | ((((...) ^ U0) & a0) ^ ((t301 ^ t302) & i0)), so the old U0 is mixed only
    // through the a0 mask.
    state.U0 = t212 | (t303 ^ t303 & t52 ^ state.U0) & a0Value ^ (t301 ^ t302) & i0Value;
    state.B = (gValue ^ (i0Value | t305)) & a0Value;
    int t309 = t297 ^ t305;
    int t310 = t300 ^ (t304 ^ (i0Value | t308)) ^ (t306 ^ (state.f2 ^ t309)) & ~t212 ^ state.f;
    state.f = t310;
    int t311 = t310 ^ t291;
    int t312 = t207 & ~t311;
    int t313 = t68 | t312;
    int t314 = t207 & t311;
    int t315 = ~(~(t297 ^ t302) & i0Value ^ t296 & t52) & a0Value ^ (t304 ^ ~(t296 ^ t307 & t52) & i0Value);
    int t316 = ~t310;
    int t317 = t207 & t316;
    int t318 = t208 | t310 ^ t67;
    int t319 = t78 ^ t310;
    int t320 = ~t208;
    int t321 = t319 & t320;
    int t322 = t319 ^ t67;
    int t323 = t207 & (t310 & t292);
    int t324 = t78 & t310;
    int t325 = t67 & t324;
    int t326 = t208 | t324 ^ t325;
    int t327 = ~t324;
    int t328 = t310 & t327;
    int t329 = state.o1 = t319 ^ t67 & ~t328;
    int t330 = t328 ^ t67;
    int t331 = t330 ^ t208;
    int t332 = t324 ^ t67;
    int t333 = t67 & t327;
    int t334 = t67 & t316;
    int t335 = (t319 ^ t334) & t208;
    int t336 = ~t330 & t208;
    int t337 = t310 & t291;
    int t338 = t325 & t320;
    int t339 = t207 & ~t337 ^ t337;
    int t340 = t314 ^ t337;
    int t341 = t68 | t312 ^ t337;
    int t342 = t68 & t340;
    int t343 = t337 & t146;
    int t344 = state.w1 = t311 ^ t207 & t310 ^ (t337 ^ t317) & t146 ^ (t68 & ~t340 ^ t339) & t139;
    int t345 = t310 & t79;
    int t346 = t322 ^ t345 & t208;
    int t347 = t67 & t345;
    int t348 = (t345 ^ t321) & t243;
    int t349 = (t333 ^ t345) & t208;
    int t350 = t67 & t310;
    int t351 = t328 ^ t350;
    int t352 = ~(t350 ^ t324 ^ t335) & t243;
    int t353 = t310 | t291;
    int t354 = (t339 ^ (t68 | t353)) & t139;
    int t355 = t207 & t353;
    int t356 = (t355 ^ t343) & t139 ^ (t353 ^ t323 ^ t313);
    int t357 = t355 ^ t342 | t133;
    int t358 = t78 | t310;
    int t359 = ~t67 & t356;
    int t360 = t358 & t316;
    int t361 = ~t356 & t67;
    int t362 = t207 & ~(t353 & t292);
    int t363 = ~t360;
    int t364 = t358 ^ t347 ^ t208 & t363;
    int t365 = t67 & t358;
    int t366 = ~(t351 ^ ~(t360 ^ t80) & t208) & t243 ^ (~(t324 ^ t67 & t363) & t208 ^ (t360 ^ t365));
    int t367 = t310 ^ t365;
    state.n1 = t367;
    int t368 = state.H;
    int t369 = t331 ^ t363 & t243 ^ ~(t349 ^ t367 ^ t348) & t368 ^ t209;
    state.u = t369;
    // t285 is the new e and t369 the new u; by Boolean reduction K1 equals j1 and p1 equals x1.
    // For t285 = 0b1100 and t369 = 0b1010: Z1 = 0b1110, s = 0b0110, x1 = p1 = 0b0100, j1 = K1 =
    // 0b0010.
    state.K1 = ~(t285 & t369) & t369;
    int t370 = state.Z1 = t285 | t369;
    int t371 = ~t369;
    state.p1 = t370 & t371;
    state.s = t285 ^ t369;
    state.j1 = t369 & ~t285;
    state.x1 = t285 & t371;
    int t372 = t366 ^ ~(t367 ^ t318 ^ t352) & t368 ^ gValue;
    state.C1 = t372;
    state.V0 = ~t289 & t372;
    state.d1 = t372 & t289;
    int t373 = t78 ^ t365;
    int t374 = t346 ^ ~(t373 ^ t338) & t243;
    int t375 = (t329 ^ (t310 ^ t78 & t316 & t67) & t208) & t243 ^ t364;
    int t376 = t291 & t316;
    int t377 = t376 ^ t293 ^ t341 ^ t354;
    // e1 is assigned inside the expression first; q1 then keeps only the bits of t289 where e1 is
    // zero.
    state.q1 = t289 & ~(state.e1 = t344 ^ (t377 | t67) ^ a0Value);
    state.k0 = (state.g0 = t344 ^ t67 & t377) ^ k0Value;
    int t378 = t376 ^ t362 ^ t294 ^ t357;
    state.f2 = t378;
    int t379 = t378 ^ t361 ^ t263;
    state.I = t379;
    // c2 and t0 below both receive t380, so they hold identical values after every call; t0 had
    // been read into t3 at the top.
    int t380 = t290 & ~t379;
    state.R = t380 & t284;
    state.s0 = t290 & t379;
    state.c2 = t380;
    state.t0 = t380;
    // T1 and F1 are each XOR-accumulated with t86 and t83, their pre-call values, and n becomes
    // their OR.
    state.n = (state.T1 = t378 ^ t359 ^ t86) | (state.F1 = (t326 ^ ~(t332 ^ ~(t324 ^ t334) & t208) & t243) & t368 ^ t374 ^ t83);
    // U ends as a mix XOR t3, and t3 was itself built from the old U.
    state.U = ~(~(t328 ^ t334 ^ t336) & t243 ^ t373) & t368 ^ t375 ^ t3;
    int t381 = t315 ^ (a0Value & t309 ^ (t308 ^ i0Value & (state.v0 = t298 ^ t305)) | t212) ^ state.l1;
    state.l1 = t381;
    int t382 = ~t64 & t381;
    state.Q1 = t126 | t382;
    // Assigns l inside the expression; the l copied into lValue at the start is the one used by
    // t1, z1, t250 and t296.
    int t383 = t126 | (state.l = ~t382 & t381);
    int t384 = t382 ^ t383;
    state.a1 = t384;
    int t385 = t382 ^ t127;
    state.X0 = t385;
    state.S1 = t385 & t65;
    state.b2 = t381 & t128 ^ t64;
    int t386 = t64 ^ t381;
    int t387 = t386 ^ t127;
    state.C0 = t387;
    int t388 = ~t65;
    // Y0 is assigned inside the expression and m1 is XORed with it; Y0 was read for t54 earlier.
    state.m1 = t65 & ~t384 ^ (state.Y0 = t126 | t386);
    int t389 = state.v1 = t381 | t64;
    int t390 = ~t381 & t64;
    state.V1 = (t64 ^ t390 & t65) & t131;
    state.W = (state.N1 = ~(t390 & t128) & t65 ^ t387) ^ t130;
    state.c1 = (t132 ^ ~(t390 ^ t127) & t65) & t131;
    // h1 was read into h1Value for t259 and t291 above, so this sets the next call's value.
    int t391 = state.h1 = t390 ^ t383;
    int t392 = t126 | t390;
    state.m0 = (t384 ^ (t389 ^ t392) & t65 ^ (t129 ^ t387 & t388) & t131) & t231;
    int t393 = state.p0 = t391 ^ ~t392 & t65;
    // Last step: B1 is assigned inside and mixed with t129 and t385; g2, read at the start into
    // t82, keeps bits of the result only where t228 is set.
    state.g2 = t228 & ((((state.B1 = t381 | t390) ^ t129) & t388 ^ t385) & t131 ^ t393);
  }
}
