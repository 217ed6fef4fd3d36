/*
 * Updates a shared state object in place by evaluating a fixed network of 32-bit bitwise
 * operations over dozens of its int fields. The method first caches field values in locals,
 * derives a long chain of intermediate words from them, and stores many results back into the same
 * object, so the next call starts from the updated fields. Only AND, OR, XOR and NOT appear, with
 * no shifts or arithmetic, so each of the 32 bit positions evolves independently of the others.
 * All input and output travel through the state object.
 */
package crypto.keccak;

import com.google.ads.interactivemedia.v3.internal.apc;

/**
 * Holds no data besides the state reference, so two instances built on the same state object
 * update the same fields.
 */
public final class KeccakPermutation implements Permutation {
  /**
   * Mutated in place by every permute call; because it is public and final, callers can read the
   * updated fields after a call but cannot swap in another object.
   */
  public final apc state;

  /**
   * Stores the given reference as is, without copying; a null argument is accepted here but makes
   * permute throw NullPointerException on its first field read.
   */
  public KeccakPermutation(apc state) {
    this.state = state;
  }

  // Boolean circuit over the state words; neither byte array is read.
  @Override
  public final void permute(byte[] input, byte[] output) {
    // Fields are mostly copied to locals before the step that overwrites them, so moving a field
    // write earlier would change words that are meant to use its previous value.
    apc s = this.state;
    int sp0 = s.p0;
    int sI = s.I;
    // For p0 = 0b1100 and I = 0b1010 the AND gives 0b0100 before J1 is XORed in. In Java & binds
    // tighter than ^, and ^ tighter than |, which fixes how every unparenthesized line here
    // groups.
    int t1 = sp0 & ~sI ^ s.J1;
    int sb1 = s.b1;
    int t2 = (t1 | sb1) ^ s.r0 ^ s.m0 ^ s.T;
    int sc = s.c;
    int t3 = ((s.k1 | sc) ^ s.Q0 | sI) ^ s.W1 ^ s.S0;
    int sk = s.k;
    // Chained assignment: the new R is stored and kept in t4, which later gates the g, F1, H and
    // y0 results.
    int t4 = s.R = t3 & sk ^ s.L1 ^ s.R;
    int t5 = s.m1 ^ s.A0 ^ s.E;
    int sa = s.a;
    // t6 keeps the bits of t5 also set in a, and t7 marks all others; t5 = 0b0110 and a = 0b0011
    // give t6 = 0b0010, and t7 has every bit set except bit 1.
    int t6 = t5 & sa;
    int sk0 = s.k0;
    int t7 = ~t6;
    int t8 = sk0 & t7;
    int t9 = sk0 & t6;
    int sc0 = s.c0;
    int t10 = ~t9 & sc0;
    int t11 = sc0 & t6;
    // ~(t7 & a) equals t6 | ~a, so t12 keeps the k0 bits that are outside a or inside t6.
    int t12 = ~(t7 & sa) & sk0;
    int t13 = t5 ^ t12;
    int t14 = t6 ^ t12 | sc0;
    int se2 = s.e2;
    int sh2 = s.h2;
    int t15 = s.M;
    int se1 = s.e1;
    int t16 = ~t5;
    int t17 = se1 & t16;
    int sg = s.g;
    int t18 = ~sg;
    // The complement of g acts as a selector: only where a g bit is clear is the parenthesised
    // term XORed in.
    int t19 = sh2 ^ (t5 | se2) ^ t15 ^ (sh2 ^ t17 & t15) & t18;
    int sh0 = s.h0;
    int t20 = (sh0 ^ se2 & t16) & t15;
    int t21 = t5 | sa;
    int t22 = t5 ^ sk0 & t21;
    int t23 = t15 | t22 ^ t11;
    int t24 = t21 | sc0;
    int t25 = t21 ^ t8;
    int t26 = ~(~t21 & sk0 ^ t21) & sc0;
    int t27 = ~sa & t5;
    int t28 = ~sc0;
    int t29 = s.X1;
    int t30 = t29 ^ (t27 ^ t12) & t28;
    int t31 = t27 ^ sk0 ^ sc0 & t22;
    int t32 = t28 & t27 ^ t25 | t15;
    int t33 = t27 & sk0;
    int t34 = ~t15;
    int t35 = t5 ^ sa;
    int t36 = t33 ^ t35;
    int t37 = (t36 ^ t14) & t34;
    int t38 = t6 ^ sk0 & t35;
    int t39 = (t27 ^ t9 ^ ~(t6 ^ t33) & sc0) & t34 ^ (t25 ^ sc0);
    int si0 = s.i0;
    int t40 = si0 & t16;
    int so = s.o;
    int t41 = sa & t16;
    int t42 = sk0 & t41;
    int t43 = ~((t5 ^ (si0 ^ t40) & t15) & t18 ^ t5) & so;
    int t44 = t10 ^ (t35 ^ t42) | t15;
    int t45 = s.U;
    // r1 becomes its old value XORed with a word gated by U, so the previous r1 feeds straight
    // into the new one.
    int t46 = (t32 ^ (t36 ^ (t41 ^ t42) & sc0)) & t45 ^ (t31 ^ (t13 ^ ~t42 & sc0 | t15)) ^ s.r1;
    s.r1 = t46;
    int t47 = s.f2 | t46;
    int t48 = ~t46;
    int t49 = s.y0 & t48;
    int sb2 = s.b2;
    int t50 = t46 | sb2;
    // j is updated the same way, its old value XORed with a mix of the a, k0 and c0 terms gated by
    // U.
    int t51 = t39 ^ ~(~t35 & sk0 ^ t6 ^ sc0 & t42 ^ (t29 ^ sc0 & t41) & t34) & t45 ^ s.j;
    s.j = t51;
    int t52 = s.E1;
    // t53, t58, t63 and t69 are E1 and the new j combined by AND, AND-NOT, XOR and OR; most words
    // up to t85 are built from these four.
    int t53 = t51 & t52;
    int sl1 = s.l1;
    int t54 = ~sl1;
    int t55 = t53 & t54;
    int t56 = t53 ^ s.H1;
    int t57 = ~t52;
    int t58 = t51 & t57;
    int t59 = t58 ^ sl1;
    int t60 = s.L0;
    int t61 = ~t59 & t60;
    int t62 = t58 ^ t58 & t54 ^ t58 & t60;
    int t63 = t52 ^ t51;
    int t64 = ~t60;
    int t65 = t63 & t64;
    int t66 = t63 ^ s.V1;
    int t67 = t60 & t66;
    int t68 = t56 ^ t60 & t59;
    int t69 = t52 | t51;
    int t70 = ~t66 & t60 ^ t51;
    int t71 = ~t51;
    int t72 = t69 & t71;
    int t73 = t59 ^ (t60 | t72);
    int t74 = (t72 ^ s.i2) & t60;
    int t75 = t51 ^ t74;
    int t76 = t69 ^ t55 ^ t74;
    int t77 = (t69 ^ s.I0) & t64;
    int t78 = t66 ^ (t52 ^ t51 & t54) & t64;
    int t79 = t71 & t52;
    int t80 = t79 ^ t55 ^ t61;
    int t81 = t79 & t54;
    int t82 = t69 ^ t81;
    int t83 = t82 ^ t67;
    int t84 = t81 ^ t51 ^ s.c2;
    int t85 = t63 ^ (t51 ^ sl1 | t60);
    int t86 = t38 ^ (t41 ^ t12) & sc0 ^ t37;
    int sw1 = s.w1;
    int t87 = sg | sw1 ^ (sw1 ^ t5) & t34;
    int t88 = sg | t40 ^ s.n0;
    int t89 = s.H;
    int t90 = t19 ^ so & (t40 ^ (sg | sh2 ^ t40 & t15)) ^ t89;
    // S0 was read into t3 near the top, so t3 still reflects the previous value; the new one only
    // takes effect on the next call.
    s.S0 = t90;
    int t91 = ~t90;
    int t92 = t82 ^ t65 ^ t76 & t91;
    int t93 = s.P;
    int t94 = ~t93 & t90;
    int sf0 = s.f0;
    int t95 = sf0 & t94;
    int t96 = s.n ^ (t94 ^ sf0);
    int t97 = t93 | t90;
    int t98 = ~t97 & sf0;
    int t99 = t84 | t90;
    int sd = s.d;
    int t100 = sf0 & t97;
    int t101 = s.y1 ^ ~t98 & sd;
    int t102 = t97 & t91;
    int t103 = t97 ^ sf0;
    int t104 = sd | t103;
    int t105 = s.B1 ^ t97 ^ (t90 ^ t98) & sd;
    int t106 = t90 & t93;
    int t107 = sd | t106;
    int t108 = t106 ^ sf0 ^ sd;
    int t109 = ~t106 & t90;
    int t110 = t109 ^ t95;
    int t111 = (s.u0 ^ t109 | sd) ^ sf0;
    int t112 = s.U1 ^ t109;
    int t113 = t93 ^ t90;
    int t114 = sf0 & t113;
    int t115 = ~t112 & sd;
    int t116 = ~sd;
    int t117 = t112 ^ (t106 ^ t114) & t116;
    int t118 = (~t113 & sf0 ^ t97 | sd) ^ t98;
    int t119 = s.B0 ^ t90;
    int t120 = t119 ^ (sd | t113 ^ t100);
    int t121 = t119 ^ s.x1;
    int t122 = t62 ^ (t90 | t75);
    int t123 = t110 ^ sd & t91;
    int t124 = t68 ^ t80 & t91;
    int t125 = t85 ^ t70 & t91;
    int t126 = t90 ^ sf0 & t91;
    int t127 = t126 ^ ~(t102 ^ t114) & sd;
    int t128 = sd | t126;
    int t129 = t78 ^ t83 & t91;
    int t130 = t73 ^ (t90 | t77);
    int t131 = s.x0 & t16;
    int t132 = sh0 ^ t131;
    int t133 = s.t0 ^ t132;
    int t134 = se2 ^ t17;
    int t135 = t5 ^ sk0;
    int t136 = t135 ^ t24 ^ t44;
    // Compound XOR assignment: l is updated in place and the new value is kept in t137, which
    // later masks e2.
    int t137 = s.l ^= t86 ^ t45 & ~(t135 ^ t26 ^ t23);
    int t138 = t5 | si0;
    int t139 = s.O0 ^ t138;
    int t140 = t139 ^ (se1 ^ t131) & t15 ^ (sg | t134 ^ t132 & t15);
    int sw = s.w;
    int t141 = so & ~(t139 ^ t20 ^ (sg | (sw ^ t138) & t34));
    int t142 = s.D ^ (t134 ^ t15 & (t5 | se1) ^ t87 ^ t43);
    // The new D feeds the I, T1, k0 and a0 updates below through t142 and its complement t144.
    s.D = t142;
    int t143 = (s.R0 | t142) ^ s.v0;
    int t144 = ~t142;
    int t145 = s.j1 & t144;
    int t146 = t2 ^ t142;
    int t147 = t145 ^ s.g1;
    int t148 = s.I = t147 ^ t143 & t48 ^ sI;
    int t149 = s.T1 = t46 & ~t143 ^ t147 ^ s.T1;
    int t150 = s.P1 & t144 ^ s.H0;
    int t151 = t2 & t144;
    int t152 = s.L;
    int t153 = ~t152;
    int t154 = t151 & t153;
    int t155 = t2 & t142;
    int t156 = ~t155;
    int t157 = t142 & t156;
    int t158 = t152 | t157;
    int t159 = (t142 | t2) & t144;
    int t160 = (s.d1 | t142) ^ s.q1;
    // k0 and a0 share t160 but use opposite halves of the r1 result: k0 takes t150 where t46 is
    // clear, a0 takes the complement of t150 where t46 is set.
    s.k0 = t160 ^ t150 & t48 ^ sk0;
    int t161 = s.a0 = t160 ^ t46 & ~t150 ^ s.a0;
    int t162 = ~t2;
    int t163 = t142 & t162;
    // Reads the s1 field, which is overwritten a few steps later, so this line must stay ahead of
    // that write.
    int t164 = t136 ^ t45 & (t30 ^ (t5 ^ s.s1 ^ s.q0) & t34) ^ s.j0;
    s.j0 = t164;
    int t165 = s.F;
    int t166 = t165 | t164;
    int sp = s.p;
    int t167 = ~t164;
    int t168 = sp & t167;
    int t169 = sp & t164;
    int t170 = ~t169 & t165;
    int t171 = s.D1 ^ t164;
    int sx = s.x;
    int t172 = ~sx & t164;
    int t173 = sp & t172;
    int t174 = ~t172;
    int t175 = t164 & t174;
    int t176 = ~t175 & t165;
    int t177 = t174 & sp ^ t172;
    int t178 = t164 & sx;
    int t179 = t178 ^ sp;
    int t180 = t179 ^ t166;
    int t181 = s.K1 ^ t168 & t165;
    int sh = s.h;
    int t182 = ~t181 & sh;
    int t183 = t172 ^ t168;
    int t184 = t178 ^ t169;
    int t185 = ~t165;
    int t186 = s.N;
    int t187 = sx ^ t164;
    int t188 = t187 ^ t179 & t165 ^ s.G1;
    int t189 = sx & t167;
    int t190 = ~(t189 ^ t168) & t165;
    int t191 = ~t186;
    int t192 = t164 & t156;
    // Y, s1, c0 and G are each selections by h and N over the same F, p, x and j0 terms; Y, c0 and
    // G fold in their previous values, whereas s1 XORs in C instead of its own old value.
    int t193 = s.Y = t180 ^ sh & (t187 ^ t168 ^ t184 & t165) ^ (t175 ^ t190 ^ (t183 ^ ~t189 & t165) & sh) & t191 ^ s.Y;
    int t194 = t189 | t164;
    int t195 = s.C;
    int t196 = s.s1 = t188 ^ (t176 ^ (t169 ^ t194 ^ t170) & sh | t186) ^ t195;
    int t197 = s.c0 = t191 & (t194 ^ t173 ^ ~t187 & sp & t165 ^ (t171 ^ (t178 ^ t168) & t165) & sh)
        ^ (t177 ^ t190 ^ t182) ^ sc0;
    int t198 = s.G = t183 ^ (t187 ^ t169) & t185 ^ ~(t189 ^ sp & t189) & sh ^ (t186 | sh & (t184 ^ t184 & t185)) ^ s.G;
    int t199 = t133 ^ (sg | (si0 ^ t17) & t15) ^ t141 ^ s.d0;
    // Its complement t200 gates most of the l0-based words further down.
    s.d0 = t199;
    int t200 = ~t199;
    int t201 = s.W & t200;
    int t202 = ~s.N0 & t199;
    int t203 = s.Z ^ (t140 ^ so & (t15 & ~t138 ^ t88));
    s.Z = t203;
    int t204 = s.M1 ^ t203;
    int sf = s.f;
    int t205 = s.B;
    int t206 = t205 | (sf | t203);
    int t207 = t46 | t206;
    int t208 = ~sf & t203;
    int t209 = ~t205;
    int t210 = t208 & t209;
    int t211 = t208 & t48;
    int t212 = t208 ^ t205 ^ t46;
    int t213 = ~t208 & t203;
    int t214 = t203 ^ (t46 | t213);
    int t215 = sb2 ^ (t213 ^ t205) & t48;
    int t216 = (t205 | t208) ^ t49;
    int t217 = sf ^ t203;
    int t218 = t217 & t209;
    int t219 = t203 & sf ^ t218 ^ t47;
    // H0 was already read into t150 for the k0 and a0 updates, so this value only matters from the
    // next call on.
    s.H0 = t208 ^ t218;
    int t220 = (t213 ^ t206) & t48 ^ t203;
    int t221 = ~t203 & sf;
    int t222 = t205 | t221;
    int t223 = sf ^ t222;
    s.t0 = t223 ^ t211;
    int t224 = t221 | t203;
    int t225 = t224 & t209;
    int t226 = t225 ^ t50;
    int t227 = t217 ^ t222 ^ (t46 | t217 ^ t203 & t209);
    int t228 = s.h0 = t225 ^ t207;
    s.G1 = t224 ^ t210 ^ (t46 | t217 ^ t225);
    s.J1 = (t46 | t217 ^ t221 & t209) ^ t204;
    int t229 = t221 ^ t210 ^ t46;
    int sr = s.r;
    // b, r, z and C0 are all overwritten later in the call, so t230 uses their previous values.
    int t230 = t89 & ~(~s.b & sr & ~s.z) ^ s.C0;
    int sl0 = s.l0;
    int t231 = t203 ^ t225 ^ (t46 | t223);
    int t232 = s.Z0 ^ (t230 | sl0) ^ s.m;
    int t233 = s.X0;
    int t234 = s.K;
    int t235 = ~t234;
    int se = s.e;
    int t236 = t232 & se;
    int su = s.u;
    int si1 = s.i1;
    int t237 = s.s0 ^ t236;
    int t238 = s.Q1;
    int t239 = ~t238 & t232;
    int t240 = si1 ^ t239 | t234;
    int t241 = s.U0 ^ ~su & t232 ^ (~si1 & t232 ^ si1 | t234);
    int t242 = (t237 ^ t240 | t195) ^ ((s.a1 & t232 | t234) ^ (~se & t232 ^ t238));
    int t243 = ~t233 & t232 & t235 ^ (t233 ^ ~s.z1 & t232);
    int t244 = se ^ t232 ^ t240 ^ (su ^ t236 ^ t235 & t239) & ~t195;
    int t245 = si1 ^ t232 & t238;
    s.Q1 = t245;
    int t246 = (s.z0 ^ t245 | t195) ^ t241;
    int sg0 = s.g0;
    int t247 = ~t246 & sg0 ^ t242 ^ sl0;
    s.l0 = t247;
    int t248 = ~t247;
    int t249 = t165 & t248;
    int t250 = ~t249;
    int t251 = t186 & t250;
    int t252 = (t249 ^ t186) & t200;
    int t253 = t249 ^ t186 & t249 & t200;
    int t254 = t165 & t250;
    int t255 = t186 & ~t254;
    int t256 = t254 ^ t255;
    int t257 = t247 ^ t165;
    int t258 = t186 & t257;
    int t259 = t249 ^ t258;
    int t260 = (t257 ^ t186) & t200;
    int t261 = t257 ^ t251;
    int t262 = t261 ^ (t199 | t255);
    int t263 = s.V;
    int t264 = ~(t186 & ~t257 ^ t249 ^ t201) & t263;
    int t265 = t186 & t248;
    int t266 = t265 ^ (t199 | t165 ^ t186 & (t247 & t165));
    // m, E, A and O each mix one word from the j block with one selected by l0 or its complement;
    // E also folds in t5, which itself contains the old E.
    int t267 = s.m = t125 ^ ~t122 & t247 ^ t232;
    int t268 = t130 ^ t92 & t248 ^ t5;
    s.E = t268;
    int t269 = t247 | t165;
    int t270 = s.o1 ^ t269;
    int t271 = ~(t199 & ~t270 ^ t256) & t263;
    int t272 = t199 | t270;
    int t273 = (t261 ^ t199 & ~t269) & t263;
    int t274 = t186 & t247;
    int t275 = t130 ^ ~t129 & t247 ^ s.A;
    s.A = t275;
    int t276 = t193 & t275;
    int t277 = s.I0 = t148 ^ t275;
    int t278 = t148 & t275;
    int t279 = ~t275;
    int t280 = t148 & t279;
    int t281 = t275 | t280;
    int t282 = ~t148;
    int t283 = t275 & t282;
    int t284 = t247 ^ t265;
    int t285 = t275 | t148;
    s.O = t124 ^ t247 & t99 ^ s.O;
    int t286 = s.t1 ^ t247;
    int t287 = t247 & t185;
    // i and the other outputs of this block use L0 or its complement t64 as a last-level selector.
    int t288 = s.i = ~(t287 ^ t274) & t263 ^ t262 ^ (t60 | t253 ^ (t259 ^ (s.v1 ^ t287) & t200) & t263) ^ s.i;
    s.u1 = (t271 ^ ((t186 & t287 ^ t287) & t200 ^ t269)) & t64 ^ (t287 ^ t258 ^ t252 ^ t264) ^ sg0;
    int t289 = t165 | t287;
    int t290 = (t60 | t266 ^ ~(t284 ^ (t289 ^ t186) & t200) & t263) ^ (t286 ^ t202 ^ (t286 ^ t260) & t263) ^ si0;
    s.i0 = t290;
    int t291 = t268 | t290;
    // p0 keeps the i0 bits where E is clear: i0 = 0b1010 and E = 0b0011 give p0 = 0b1000.
    s.m1 = t290 ^ t291;
    int t292 = ~t268;
    int t293 = t290 & t292;
    s.p0 = t293;
    s.U0 = ~t196 & t290;
    s.b = t291;
    int t294 = t186 & t289 ^ t269;
    int t295 = t273 ^ (t287 ^ t251 ^ t284 & t200) ^ (t256 ^ (t199 | t294) ^ (t294 ^ t272) & t263) & t64 ^ sk;
    s.k = t295;
    int t296 = ~sg0;
    int t297 = t242 ^ t246 & t296 ^ s.b0;
    s.b0 = t297;
    int t298 = (t142 ^ t297) & t153;
    int t299 = t297 & t155;
    int t300 = t299 & t153;
    int t301 = t146 ^ t297 & t146;
    int t302 = t297 & t144;
    int t303 = t302 & t152;
    int t304 = t297 & t162;
    int t305 = t151 ^ t297 ^ t152;
    int t306 = t142 ^ t302;
    int t307 = t146 ^ t306 & t153 ^ t164 & (t297 ^ (t152 | t306))
        ^ (t157 ^ t304 ^ (t146 ^ t297 & t163) & t153 ^ t164 & (t304 ^ t154) | sh) ^ sc;
    // The complement t311 of the new c selects among the I, A and b1 terms built later for C0, N,
    // T and E1.
    s.c = t307;
    int t308 = ~t149 & t307;
    // j1 and a1 receive the same word, the c bits where T1 is clear.
    s.j1 = t308;
    s.a1 = t308;
    int t309 = t295 | t280 & t307;
    int t310 = t308 ^ t307;
    int t311 = ~t307;
    int t312 = t277 & t311;
    int t313 = ~t283;
    int t314 = ~t295;
    int t315 = t307 & t313 & t314;
    int t316 = t146 ^ t299;
    int t317 = t297 & t2;
    int t318 = t301 ^ (t152 | t317) ^ t164 & (t155 ^ t302 ^ t154);
    int t319 = t164 & ~(t142 ^ t297 & t151 ^ t158);
    int t320 = t163 ^ t297;
    int t321 = t152 & ~(t159 ^ t297 & t156) ^ t316 ^ t192 ^ (sh | t300 ^ t164 & (t317 ^ t303)) ^ se;
    // t323 marks bits set in e but not in A; the fields from N0 to B1 are fixed XOR and AND mixes
    // of e, A and Y.
    s.e = t321;
    s.N0 = t267 & t321;
    int t322 = t321 & t275;
    s.h1 = t322 ^ t276;
    int t323 = t321 & t279;
    int t324 = ~t323;
    int t325 = t321 & t324;
    int t326 = t193 & ~t325;
    int t327 = t193 & t324;
    int t328 = t193 & t323;
    s.r = t328;
    s.t1 = t275 ^ t328;
    s.R0 = t323 ^ t193 & t322;
    s.N1 = t275 ^ t327;
    int t329 = ~t321;
    int t330 = t193 & t329;
    s.s = t321 ^ t330;
    int t331 = t275 ^ t321;
    s.K1 = t331;
    s.s0 = t327 ^ t331;
    s.q1 = t193 & ~t331 ^ t322;
    s.J0 = t325 ^ t193 & t331;
    int t332 = t275 | t321;
    s.c2 = t332 ^ t328;
    s.m0 = t326 ^ t332;
    s.L1 = t331 ^ t330;
    s.B0 = t332 ^ t330;
    int t333 = t275 & t329;
    s.z = t333;
    s.R1 = t193 & t333;
    s.M1 = t333 ^ t328;
    int t334 = t193 & (s.H1 = t321 | t333);
    s.y1 = t331 ^ t334;
    s.B1 = t275 ^ t334;
    int t335 = ~t157 & t297;
    int t336 = ~sh;
    int t337 = t318 ^ (t319 ^ ((t152 | t146 ^ t335) ^ t316)) & t336 ^ s.q;
    // r0 equals G OR q, since G ^ (~G & q) is G | q; Z0 is their AND.
    s.q = t337;
    int t338 = ~t198 & t337;
    s.r0 = t198 ^ t338;
    int t339 = t198 ^ t337;
    s.Z0 = t337 & t198;
    int t340 = t155 ^ t335 ^ t298;
    int t341 = (t164 & t340 ^ (t320 ^ (t2 ^ t297) & t153)) & t336 ^ (t305 ^ t164 & ~t340) ^ sw;
    // The fields from W to z0 are fixed functions of w, i0 and E; for example o1 is w AND i0 and
    // E0 their XOR.
    s.w = t341;
    int t342 = t290 | t341;
    s.W = t342 ^ t293;
    int t343 = ~t290;
    s.Q0 = t268 | t342 & t343;
    int t344 = t341 & t290;
    s.o1 = t344;
    int t345 = t268 | t344;
    s.P1 = t342 ^ t345;
    s.C1 = (s.A0 = ~t344 & t290) ^ t268;
    s.q0 = t293 ^ t341;
    int t346 = t341 ^ t290;
    s.E0 = t346;
    s.D0 = t344 ^ (t268 | t346);
    s.Y0 = t342 ^ t346 & t292;
    int t347 = t341 & t343;
    s.g1 = t347 ^ t345;
    int t348 = t347 & t292;
    s.e0 = t290 ^ t348;
    s.p1 = t348;
    s.z0 = t348 ^ t346;
    int t349 = t243 ^ (t195 | t245 ^ s.K0);
    // X picks bits for the o, a and K updates: each pairs a word with that word's OR by X and then
    // splits on E1.
    int t350 = t244 ^ sg0 & ~t349 ^ s.X;
    s.X = t350;
    int t351 = t121 ^ (t350 | t111);
    int t352 = (t123 ^ (t350 | t127)) & t57;
    int t353 = ~t350;
    int t354 = t108 ^ t103 & t353 ^ (t52 | t118 ^ (t350 | t104)) ^ so;
    s.o = t354;
    s.w0 = t354 | t268;
    s.O1 = t291 & ~t354;
    int t355 = t120 ^ (t350 | t117) ^ (t52 | t107 ^ (t350 | t115)) ^ sa;
    s.a = t355;
    int t356 = ~t355;
    s.I1 = t288 & ~(t198 & t356);
    int t357 = t197 & t356;
    // Z1, h2, o0 and V0 all get the same word, the c0 bits where the new a is clear.
    s.Z1 = t357;
    s.h2 = t357;
    // c1 is assigned inside the expression, so W0 and c1 are set together; W0 keeps the E bits
    // outside c1.
    s.W0 = t268 & ~(s.c1 = t197 & t355);
    s.o0 = t357;
    s.v0 = t355 & t338;
    s.Y1 = t339 & t356;
    s.x1 = t357 & t268;
    s.V0 = t357;
    s.K = (t52 | t101 ^ t96 & t353) ^ t351 ^ t234;
    int t358 = t105 ^ t128 & t353 ^ t352 ^ sb1;
    s.b1 = t358;
    int t359 = t358 & t283;
    int t360 = t358 & t148;
    int t361 = t278 ^ t360;
    int t362 = t361 & t311;
    int t363 = t358 & t281;
    int t364 = ~t285 & t358;
    int t365 = t277 ^ t364;
    s.u0 = t365;
    int t366 = t359 & t311 ^ (t365 ^ t312) & t314;
    int t367 = t358 & t282;
    int t368 = ((t283 ^ t360) & t311 ^ t361) & t314 ^ (t277 ^ t367 ^ (t307 | t363));
    int t369 = t148 ^ ~t277 & t358;
    // C0 was read for t230 earlier, so that use saw the previous C0.
    int t370 = s.C0 = t369 ^ (t307 | t367);
    int t371 = (t307 | t275 ^ t359) ^ t365 ^ t315;
    int t372 = t277 ^ t358 & t279;
    s.w1 = t372;
    int t373 = t372 ^ (t307 | t148 ^ t360);
    int t374 = t295 & (t307 | t358) ^ t373;
    int t375 = t370 ^ (t295 | t373);
    int t376 = (t362 ^ t372 | t295) ^ (t283 ^ t364);
    int t377 = (s.O0 = (t148 ^ t358 & t313) & t311) ^ (t358 & t280 ^ (t307 | t283 ^ t358) | t295);
    int t378 = t283 ^ t363 ^ (t307 | t369) ^ t309;
    int t379 = t244 ^ t349 & t296 ^ s.J;
    // The new J drives the group below together with t; n0 and x0 were read near the top before
    // being written here.
    s.J = t379;
    int t380 = ~t379;
    int t381 = s.n0 = t229 ^ t220 & t380;
    s.x0 = t212 ^ (t379 | t221);
    int st = s.t;
    int t382 = st & t380;
    s.T0 = t382;
    int t383 = ~t382 & st;
    s.D1 = sd | t383;
    int t384 = t205 | t383;
    int t385 = sf0 & t384;
    int t386 = s.z1 = sf0 & (t382 ^ t382 & t209);
    int t387 = (t215 ^ (t379 | t219)) & t4 ^ (t231 ^ t227 & t380) ^ sg;
    s.g = t387;
    int t388 = t387 | t196;
    // Chained assignment gives f2 and b2 the same value; both were read near the top into t47 and
    // t50.
    s.f2 = s.b2 = (t196 ^ t388) & t290;
    s.W1 = t161 & ~(~t387 & t290);
    s.X1 = t343 & t388;
    s.K0 = t290 | t388;
    int t389 = sf0 & (t379 ^ t205);
    int t390 = t379 & t209;
    s.e2 = (t386 ^ (sd | sf0 & ~(st ^ t390) ^ st)) & ~t137;
    // The complement t392 of the new F1 chooses, bit by bit, between paired words for N, T, X0,
    // E1, H and v1.
    int t391 = t4 & ~(t228 ^ (t379 | t226)) ^ t381 ^ s.F1;
    s.F1 = t391;
    int t392 = ~t391;
    s.N = t377 & t392 ^ t374 ^ t186;
    s.T = t371 & t392 ^ t378 ^ t2;
    s.X0 = t307 & t392;
    s.E1 = t368 ^ (t391 | t366) ^ t52;
    s.H = t375 ^ (t391 | t376) ^ t4;
    s.v1 = t310 & t392;
    s.y0 = (t214 ^ (t379 | t216)) & t4;
    // d1 is assigned inside the expression; the XOR uses the old d2 because d2 is overwritten just
    // below.
    int t393 = (s.d1 = t379 ^ st) ^ s.d2;
    s.U1 = t393 ^ sf0;
    s.d2 = sf0 | t393;
    int t394 = ~st & t379;
    s.i1 = t394;
    s.g2 = t394 ^ t205 ^ sf0;
    // P0 is XOR-updated in place; its new value XORed with t385 is masked by the complement of d
    // before joining e1.
    int t395 = ((s.P0 ^= t394) ^ t385) & t116;
    int t396 = t382 ^ (s.i2 = t394 & t209);
    int t397 = t394 ^ t384;
    s.e1 = t395 ^ (t396 ^ sf0 & ~t397);
    s.g0 = sf0 & t397;
    s.k1 = (t382 ^ t390 ^ t389) & t116;
    s.n = sf0 & ~t390;
    // V1 is assigned inside the expression, and A1 is V1 OR f0, so every bit set in V1 is also set
    // in A1.
    s.A1 = (s.V1 = t382 ^ (t205 | t379)) | sf0;
  }
}
