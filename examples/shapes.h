#ifndef SHAPES_H
#define SHAPES_H
typedef unsigned bits;
enum shape_kind_tag { CIRCLE, POLYGON = 0x10, SQUARE = POLYGON };
typedef byte shape_kind;
struct point { int x, y; double weight[4]; };
typedef struct point *point_ptr;
struct shape {
  shape_kind kind;
  bits visible : 1;
  bits layer : 4;
  char *name;
  union {
    struct { int radius; } circle;
    struct { point_ptr corners[4]; int count; } polygon;
  } variant;
};
struct shape *make_shape(shape_kind kind, char *name);
extern void free_shape(struct shape *s);
shape_kind kind_of(struct shape *s);
long shape_count;
int table[10 + 2] = { 1, 2 };
export make_shape, free_shape, kind_of, shape_count, table;
#endif
