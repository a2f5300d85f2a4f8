(function ($) {
  var page = $('#order-page');
  if (!page.length) return;
  function data(id) {
    var text = $.trim($('#' + id).text());
    try { return text ? JSON.parse(text) : null; } catch (e) { return null; }
  }
  function money(n) { return (Math.round(n * 100) / 100).toFixed(2); }
  var order = data('order-json');
  var tables = data('tables-json') || (order ? order.tables : []);
  var priceCategory = data('price-category-json') || {};
  var posEmployee = data('employee-json') || {};
  var merchant = data('merchant-json') || {};
  var waiter = JSON.parse(localStorage.getItem('waiterEmployee') || 'null') || posEmployee;
  var orderId = order ? order.id : Date.now();
  var noteIndex = null;
  // Lines as the store reads them (insertOrUpdateOrders); stored lines come back in getOrders' shape.
  var lines = order ? $.map(order.items, function (i) {
    return { item_id: i.item_id, category_id: i.category_id, item_variation_id: i.variation_id, item_inventory_id: i.inventory_id,
      item_code: i.item_code, item_name: i.item_name, item_variation_name: i.variation_name, alternate_name: i.alternate_name,
      unit_measure_type: i.unit_measure_type, merchant_price_category_id: i.price_category_id, single_quantity_amount: i.price,
      quantity: i.quantity, itemization_type: i.itemization_type, groups: i.groups, notes: i.notes, tax_type: i.tax_type,
      tax_details: i.taxes, discount: i.discount, discounted_amount: i.discounted_amount, discounted_tax: i.discounted_tax,
      discount_details: i.discounts };
  }) : [];
  var cart = $.templates('{{for lines}}<tr><td>{{:quantity}} x {{>item_variation_name}}{{if notes}}<br><small>{{>notes}}</small>{{/if}}</td>' +
    '<td class="text-right">{{:~money(sub_total)}}</td><td class="text-right">{{if isNew}}' +
    '<button type="button" class="btn btn-sm btn-link line-notes" data-index="{{:#getIndex()}}">&#9998;</button>' +
    '<button type="button" class="btn btn-sm btn-link line-remove" data-index="{{:#getIndex()}}">&times;</button>{{/if}}</td></tr>{{/for}}');

  function totals() {
    var t = { sub_total: 0, inclusive_tax: 0, additive_tax: 0 };
    $.each(lines, function (_, l) {
      var additive = 0, inclusive = 0;
      l.sub_total = l.single_quantity_amount * l.quantity;
      $.each(l.tax_details || [], function (_, tax) {
        if (tax.inclusion_type === 'inclusive') inclusive += Number(tax.rate); else additive += Number(tax.rate);
      });
      l.additive_tax = l.sub_total * additive / 100;
      l.inclusive_tax = l.sub_total - l.sub_total / (1 + inclusive / 100);
      l.tax = l.additive_tax + l.inclusive_tax;
      t.sub_total += l.sub_total; t.additive_tax += l.additive_tax; t.inclusive_tax += l.inclusive_tax;
    });
    t.total_tax = t.additive_tax + t.inclusive_tax;
    t.total_price = t.sub_total + t.additive_tax;
    return t;
  }
  function render() {
    var t = totals();
    $('#cart tbody').html(cart.render({ lines: lines }, { money: money }));
    $('#cart-sub-total').text(money(t.sub_total));
    $('#cart-tax').text(money(t.total_tax));
    $('#cart-total').text(money(t.total_price));
  }
  function loadItems() {
    var query = { search_term: $('#search-item').val() || '', offset: 0 };
    if ($('#category').val()) query.category_id = $('#category').val();
    if (priceCategory.id) query.price_category_id = priceCategory.id;
    $.post('/items', query, function (html) { $('#items').html(html); }, 'text');
  }
  function addVariation(v, groups) {
    var price = Number(v.price);
    $.each(groups, function (_, g) { price += Number(g.price); });
    lines.push({ isNew: true, item_id: v.item_id, category_id: v.category_id, item_variation_id: v.id, item_inventory_id: v.inventory_id,
      item_code: v.sku || '', item_name: v.item_name, item_variation_name: v.name, alternate_name: v.alternate_code || '',
      unit_measure_type: v.unit_measure_type, merchant_price_category_id: v.price_category_id || priceCategory.id || 0,
      single_quantity_amount: price, quantity: 1, itemization_type: v.itemization_type || 'item', groups: groups, notes: '',
      tax_details: v.tax || [], discount: 0, discounted_amount: 0, discounted_tax: 0, discount_details: [], kot_device_id: v.kot_device_id });
    render();
  }

  $('#order-price-category').text(priceCategory.name || '');
  $('#search-item').on('input', loadItems);
  $('#category').on('change', loadItems);
  $(document).on('click', '.add-variation', function () {
    var v = JSON.parse($(this).attr('data-variation'));
    if ($(this).attr('data-has-modifiers') !== 'true') return addVariation(v, []);
    $.post('/variations', JSON.stringify({ id: v.id }), function (res) {
      var stored = JSON.parse(res)[0] || v;
      $.post('/modifiers', JSON.stringify({ id: v.id, name: v.name, modifiers: stored.modifiers }), function (modal) {
        $('#modifiers-holder').html(modal.html);
        $('#modifiers-modal').data('variation', v).modal('show');
      }, 'json');
    }, 'text');
  });
  $(document).on('click', '#add-modifiers', function () {
    var groups = $('#modifiers-modal .modifier:checked').map(function () { return JSON.parse($(this).attr('data-modifier')); }).get();
    $('#modifiers-modal').modal('hide');
    addVariation($('#modifiers-modal').data('variation'), groups);
  });
  $(document).on('click', '.line-remove', function () { lines.splice(+$(this).attr('data-index'), 1); render(); });
  $(document).on('click', '.line-notes', function () {
    noteIndex = +$(this).attr('data-index');
    $('#notes-input').val(lines[noteIndex].notes);
    $('#add-notes-modal').modal('show');
  });
  $('#save-notes').on('click', function () { lines[noteIndex].notes = $('#notes-input').val(); $('#add-notes-modal').modal('hide'); render(); });

  $('#submit-order').on('click', function () {
    if (!lines.length) return;
    var t = totals(), iso = new Date().toISOString(), kotId = Date.now(), kot = {};
    var shiftId = order ? order.employee_shift_id : posEmployee.shiftId;
    var newKot = $.map($.grep(lines, function (l) { return l.isNew; }), function (l, i) {
      var item = { id: kotId + i, kot_id: kotId, kot_device_id: l.kot_device_id || null, employee_shift_id: shiftId, order_id: orderId,
        item_variation_id: l.item_variation_id, item_code: l.item_code, item_variation_name: l.item_variation_name,
        item_variation_alternate_name: l.alternate_name || null, unit_measure_type: l.unit_measure_type, quantity: l.quantity,
        modifiers: l.groups, notes: l.notes, status: 'pending', status_history: [{ status: 'pending', time: iso }], created_at: iso };
      (kot[l.kot_device_id || 0] = kot[l.kot_device_id || 0] || []).push(item);
      return item;
    });
    var payload = {
      id: orderId, status: 'pending', receipt_code: order ? order.receipt_code : '',
      merchant_id: order ? order.merchant_id : (tables.length ? tables[0].merchant_id : merchant.id),
      location_id: order ? order.location_id : +page.attr('data-location-id'),
      employee_id: order ? order.employee_id : waiter.id, employee_shift_id: shiftId,
      created_by: order && order.created_by ? order.created_by.id : waiter.id,
      merchant_price_category_id: priceCategory.id || null, price_category: priceCategory.id ? priceCategory : null,
      tables: $.map(tables, function (table) { return $.extend({ seat_count: 0, custom_attributes: {} }, table); }),
      items: lines, kot_items: (order ? order.kot_items : []).concat(newKot),
      sub_total: t.sub_total, inclusive_tax: t.inclusive_tax, additive_tax: t.additive_tax, total_tax: t.total_tax, taxes: [],
      total_price: t.total_price, total_amount: t.total_price, total_discount: 0, total_discounted_amount: 0, total_discounted_tax: 0,
      discounts: [], card_details: {}, payment_note: '', amount_balance_returned: 0, custom_attributes: {}, round_off_amount: 0,
      tip: order ? order.tip : 0, created_at: order ? order.created_at : iso.slice(0, 19).replace('T', ' '), updated_at: iso
    };
    if (newKot.length) payload.kot = kot;
    $.post('/order', JSON.stringify(payload), function () { location.href = '/tables'; }, 'text');
  });

  render();
  loadItems();
})(jQuery);
