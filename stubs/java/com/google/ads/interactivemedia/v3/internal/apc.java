package com.google.ads.interactivemedia.v3.internal;

/**
 * Stand-in for an internal class of the IMA SDK (not served by any registry in a form that has
 * these fields): the word state that the crypto.keccak permutations read and overwrite in place.
 */
public class apc {
  public int a, A, b, B, c, C, d, D, e, E, f, F, g;
  public int G, h, H, i, I, j, J, k, K, l, L, m, M;
  public int n, N, o, O, p, P, q, Q, r, R, s, S, t;
  public int T, u, U, v, V, w, W, x, X, y, Y, z, Z;
  public int a0, A0, b0, B0, c0, C0, d0, D0, e0, E0, f0, F0, g0;
  public int G0, h0, H0, i0, I0, j0, J0, k0, K0, l0, L0, m0, M0;
  public int n0, N0, o0, O0, p0, P0, q0, Q0, r0, R0, s0, S0, t0;
  public int T0, u0, U0, v0, V0, w0, W0, x0, X0, y0, Y0, z0, Z0;
  public int a1, A1, b1, B1, c1, C1, d1, D1, e1, E1, f1, F1, g1;
  public int G1, h1, H1, i1, I1, j1, J1, k1, K1, l1, L1, m1, M1;
  public int n1, N1, o1, O1, p1, P1, q1, Q1, r1, R1, s1, S1, t1;
  public int T1, u1, U1, v1, V1, w1, W1, x1, X1, y1, Y1, z1, Z1;
  public int a2, b2, c2, d2, e2, f2, g2, h2, i2, j2, k2, l2, m2;
  public int n2, o2, p2, q2, r2, s2, t2, u2, v2, w2;
}
